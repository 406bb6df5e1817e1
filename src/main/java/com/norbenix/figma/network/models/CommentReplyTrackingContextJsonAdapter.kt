/*
 * Converts CommentReplyTrackingContext to and from a JSON object with one required string key,
 * feature. The string value itself is passed to the adapter that Moshi supplies for String.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommentReplyTrackingContextJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CommentReplyTrackingContext>() {
  /**
   * This is the pre-encoded key list: selectName returns 0 for feature and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("feature")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "feature")

  override fun fromJson(reader: JsonReader): CommentReplyTrackingContext {
    var feature: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated feature key overwrites the earlier value, while an explicit JSON null fails
        // here at once instead of reaching the constructor.
        0 -> feature = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feature",
            "feature", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so both the name and its value must be
          // consumed before the loop moves on.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching this point with feature still null means the key never appeared, which fails as a
    // missing property.
    return CommentReplyTrackingContext(
        feature = feature ?: throw Util.missingProperty("feature", "feature", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CommentReplyTrackingContext?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("feature")
    stringAdapter.toJson(writer, value.feature)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CommentReplyTrackingContext)"
}
