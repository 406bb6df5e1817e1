/*
 * Maps ReviewPromptAttempted to a JSON object whose only key is native_session_sequence_id.
 * fromJson builds the event with its no-argument constructor and overwrites the sequence id only
 * if the key was read. toJson always writes that key.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ReviewPromptAttemptedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReviewPromptAttempted>() {
  /**
   * This is the only known name, so selectName returns 0 for it and -1 for any other name, which
   * is then skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("native_session_sequence_id")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "nativeSessionSequenceId")

  override fun fromJson(reader: JsonReader): ReviewPromptAttempted {
    reader.beginObject()
    var nativeSessionSequenceId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> nativeSessionSequenceId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("nativeSessionSequenceId", "native_session_sequence_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: ReviewPromptAttempted = @Suppress("DEPRECATION") ReviewPromptAttempted()
    // When the key is absent, the id set by the constructor is kept.
    result.nativeSessionSequenceId = nativeSessionSequenceId ?: result.nativeSessionSequenceId
    return result
  }

  override fun toJson(writer: JsonWriter, value: ReviewPromptAttempted?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("native_session_sequence_id")
    val nativeSessionSequenceId = value.nativeSessionSequenceId
    stringAdapter.toJson(writer, nativeSessionSequenceId)
    writer.endObject()
  }

  /**
   * 43 is the exact length: 21 + 21 + 1.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ReviewPromptAttempted").append(')') }
}
