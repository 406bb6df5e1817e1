/*
 * Reads and writes CommentReactionData as a JSON object with the keys id, emoji and user, with the
 * user nested through the CommentUserData adapter from the given Moshi. fromJson collects the
 * fields in any order into nullable locals and throws if any of them is null or absent. toJson
 * writes the three keys in declaration order.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommentReactionDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentReactionData>() {
  /**
   * selectName maps 0 to id, 1 to emoji and 2 to user.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "emoji",
      "user")

  /**
   * This one String adapter is shared by both id and emoji.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val commentUserDataAdapter: JsonAdapter<CommentUserData> =
      moshi.adapter<CommentUserData>(CommentUserData::class.java, emptySet(), "user")

  /**
   * 41 = 21 for "GeneratedJsonAdapter(" + 19 for the class name + 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CommentReactionData").append(')')
     }

  override fun fromJson(reader: JsonReader): CommentReactionData {
    var id: String? = null
    var emoji: String? = null
    var user: CommentUserData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          emoji = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emoji", "emoji",
              reader)
        }
        2 -> {
          // The nested user object is read entirely by its own adapter before the loop continues.
          user = commentUserDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user",
              "user", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing fields are checked in the order id, emoji, user, so only the first absent one is
    // reported.
    return CommentReactionData(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        emoji = emoji ?: throw Util.missingProperty("emoji", "emoji", reader),
        user = user ?: throw Util.missingProperty("user", "user", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CommentReactionData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("emoji")
    stringAdapter.toJson(writer, value_.emoji)
    writer.name("user")
    commentUserDataAdapter.toJson(writer, value_.user)
    writer.endObject()
  }
}
