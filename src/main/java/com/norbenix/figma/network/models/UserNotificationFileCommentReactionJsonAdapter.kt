/*
 * Converts UserNotificationFileCommentReaction to and from a JSON object with Moshi, using one
 * String adapter for both fields. fromJson walks the object's names, matches each by index against
 * the options table, collects id and emoji, and builds the reaction only after the object closes;
 * toJson writes both names in a fixed order.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused")
class UserNotificationFileCommentReactionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserNotificationFileCommentReaction>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is id and 1 is emoji.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "emoji")

  private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("UserNotificationFileCommentReaction").append(')')
  }

  override fun fromJson(reader: JsonReader): UserNotificationFileCommentReaction {
    var id: kotlin.String? = null
    var emoji: kotlin.String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id throws here at once, instead of waiting for the missing-property
        // check.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> emoji = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emoji",
            "emoji", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Names not in options give -1, and skipping both the name and its value leaves the
          // reader at the next property.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that appears twice keeps its last value, and a key that never appears throws
    // missingProperty.
    return UserNotificationFileCommentReaction(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        emoji = emoji ?: throw Util.missingProperty("emoji", "emoji", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserNotificationFileCommentReaction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("emoji")
    stringAdapter.toJson(writer, value_.emoji)
    writer.endObject()
  }
}
