/*
 * Converts SignUpPressedEvent to and from a JSON object that holds only
 * native_session_sequence_id, using Moshi. fromJson collects that value into a local while it
 * scans the keys. It then creates an empty event and sets the property on it, so the object must
 * be fully read before the event is built. toJson emits the key from the event's current value.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SignUpPressedEventJsonAdapter(moshi: Moshi) :
    JsonAdapter<SignUpPressedEvent>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("native_session_sequence_id")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "nativeSessionSequenceId")

  public override fun fromJson(reader: JsonReader): SignUpPressedEvent {
    var nativeSessionSequenceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any other name. A repeated key
      // overwrites the earlier value, so the last one wins.
      when (reader.selectName(options)) {
        0 -> {
          nativeSessionSequenceId = stringAdapter.fromJson(reader)
          if (nativeSessionSequenceId == null) {
            throw Util.unexpectedNull("nativeSessionSequenceId", "native_session_sequence_id",
                reader)
          }
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When the key was never seen, the elvis operator keeps the new event's own default.
    return SignUpPressedEvent().apply {
      this.nativeSessionSequenceId = nativeSessionSequenceId ?: this.nativeSessionSequenceId
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SignUpPressedEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("native_session_sequence_id")
    stringAdapter.toJson(writer, value_.nativeSessionSequenceId)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(SignUpPressedEvent)"
}
