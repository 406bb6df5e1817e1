/*
 * Converts CommentReactionCreatePayload to and from a JSON object with the keys emoji and
 * prototype_mode, using adapters obtained from the given Moshi. Reading stores each field in a
 * nullable local as names arrive, and builds the object only if both were seen. Writing emits both
 * keys in a fixed order.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommentReactionCreatePayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentReactionCreatePayload>() {
  /**
   * selectName returns indexes in this order: 0 is emoji, 1 is prototype_mode, and any other key
   * gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("emoji",
      "prototype_mode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "emoji")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "isFromPrototype")

  /**
   * The capacity 50 exactly fits "GeneratedJsonAdapter(" (21 characters), the 28-character class
   * name and the closing parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("CommentReactionCreatePayload").append(')')
     }

  override fun fromJson(reader: JsonReader): CommentReactionCreatePayload {
    var emoji: String? = null
    var isFromPrototype: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value wins. An explicit JSON null throws at once instead
      // of being treated as missing.
      when (reader.selectName(options)) {
        0 -> {
          emoji = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emoji", "emoji",
              reader)
        }
        1 -> {
          isFromPrototype = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "isFromPrototype", "prototype_mode", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped as a whole, including any nested object or array, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key throws only after the object is closed. For example, {"emoji":"x"} fails on
    // prototype_mode.
    return CommentReactionCreatePayload(
        emoji = emoji ?: throw Util.missingProperty("emoji", "emoji", reader),
        isFromPrototype = isFromPrototype ?: throw Util.missingProperty("isFromPrototype",
            "prototype_mode", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CommentReactionCreatePayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("emoji")
    stringAdapter.toJson(writer, value_.emoji)
    writer.name("prototype_mode")
    booleanAdapter.toJson(writer, value_.isFromPrototype)
    writer.endObject()
  }
}
