/*
 * Serializes IdleTimeoutReminderOpened events to and from JSON with Moshi. fromJson reads the
 * required source and the optional native_session_sequence_id in either order, skipping other
 * keys. It constructs the event from source, then assigns the sequence id if one was present.
 * toJson writes both keys.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A JSON adapter for [@JsonClass][JsonClass] annotated [IdleTimeoutReminderOpened] types.
 * This adapter is NOT Null-safe.
 * You'll need to call `nullSafe()` on this adapter, or wrap it in a null-safe adapter, if you need to
 * read or write null values.
 */
public class IdleTimeoutReminderOpenedJsonAdapter(moshi: Moshi) :
  JsonAdapter<IdleTimeoutReminderOpened>() {
  /**
   * Index 0 is source and index 1 is the sequence id, matching the when branches in fromJson.
   */
  private val options: Options = Options.of("source", "native_session_sequence_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "source")

  public override fun fromJson(reader: JsonReader): IdleTimeoutReminderOpened? {
    reader.beginObject()
    var source: String? = null
    var nativeSessionSequenceId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source",
            "source", reader)
        // A key that is present but null throws here, so a null sequence id is rejected even
        // though the key itself may be omitted.
        1 -> nativeSessionSequenceId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("nativeSessionSequenceId", "native_session_sequence_id",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {} this throws missingProperty for source. For {"source":"x"} it builds the event, and
    // the sequence id keeps the object's own value.
    return IdleTimeoutReminderOpened(
        source = source ?: throw Util.missingProperty("source", "source", reader)
    ).apply {
      this.nativeSessionSequenceId = nativeSessionSequenceId ?: this.nativeSessionSequenceId
    }
  }

  public override fun toJson(writer: JsonWriter, value_: IdleTimeoutReminderOpened?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.name("native_session_sequence_id")
    // The sequence id is always written, whether or not it was set from JSON.
    stringAdapter.toJson(writer, value_.nativeSessionSequenceId)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(IdleTimeoutReminderOpened)"
}
