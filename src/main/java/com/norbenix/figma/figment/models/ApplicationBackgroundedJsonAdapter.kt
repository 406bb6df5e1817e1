/*
 * Reads and writes ApplicationBackgrounded, whose only JSON key is native_session_sequence_id.
 * fromJson skips every other key, constructs the object with no arguments, and then sets the
 * session id only if the key was read, so an absent key leaves the object's existing value in
 * place. toJson writes that single key.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApplicationBackgroundedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApplicationBackgrounded>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("native_session_sequence_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "nativeSessionSequenceId")

  public override fun fromJson(reader: JsonReader): ApplicationBackgrounded {
    var nativeSessionSequenceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A present key holding JSON null throws instead of being treated as absent.
        0 -> nativeSessionSequenceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nativeSessionSequenceId", "native_session_sequence_id", reader)
      }
    }
    reader.endObject()
    val result = ApplicationBackgrounded()
    // When the key was absent, the elvis assigns the property its own current value, leaving it
    // unchanged.
    result.nativeSessionSequenceId = nativeSessionSequenceId
        ?: result.nativeSessionSequenceId
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: ApplicationBackgrounded?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("native_session_sequence_id")
    stringAdapter.toJson(writer, value_.nativeSessionSequenceId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ApplicationBackgrounded").append(")")
  }
}
