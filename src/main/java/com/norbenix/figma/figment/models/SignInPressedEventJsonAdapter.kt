/*
 * Reads and writes SignInPressedEvent as a JSON object with one key, native_session_sequence_id,
 * through Moshi. fromJson walks the object key by key and matches names against options by index.
 * It then builds a fresh event and copies the value it read onto it. toJson writes the same single
 * key back, and both directions share the one String adapter built in the constructor.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SignInPressedEventJsonAdapter(moshi: Moshi) :
    JsonAdapter<SignInPressedEvent>() {
  /**
   * Index 0 here is the case 0 branch in fromJson, so adding a key means adding a matching branch.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("native_session_sequence_id")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "nativeSessionSequenceId")

  public override fun fromJson(reader: JsonReader): SignInPressedEvent {
    var nativeSessionSequenceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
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
    // A key that never appeared leaves whatever default the new event already holds; for example,
    // {} gives an event with its own starting nativeSessionSequenceId.
    return SignInPressedEvent().apply {
      this.nativeSessionSequenceId = nativeSessionSequenceId ?: this.nativeSessionSequenceId
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SignInPressedEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("native_session_sequence_id")
    stringAdapter.toJson(writer, value_.nativeSessionSequenceId)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(SignInPressedEvent)"
}
