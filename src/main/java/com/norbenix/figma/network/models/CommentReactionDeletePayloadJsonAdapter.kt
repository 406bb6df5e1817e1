/*
 * Reads and writes CommentReactionDeletePayload as a one-key JSON object holding emoji, using the
 * String adapter from the given Moshi. Other keys are skipped when reading.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommentReactionDeletePayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentReactionDeletePayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("emoji")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "emoji")

  /**
   * The capacity 50 matches "GeneratedJsonAdapter(" (21 characters), the 28-character class name
   * and the closing parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("CommentReactionDeletePayload").append(')')
     }

  override fun fromJson(reader: JsonReader): CommentReactionDeletePayload {
    var emoji: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here fails and names the emoji key. If the key repeats, the last value is
          // kept.
          emoji = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emoji", "emoji",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {} throws for the missing emoji, while {"emoji":"x","extra":1} yields emoji "x".
    return CommentReactionDeletePayload(
        emoji = emoji ?: throw Util.missingProperty("emoji", "emoji", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CommentReactionDeletePayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("emoji")
    stringAdapter.toJson(writer, value_.emoji)
    writer.endObject()
  }
}
