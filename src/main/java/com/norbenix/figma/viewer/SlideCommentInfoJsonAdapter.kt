/*
 * Reads and writes SlideCommentInfo as a JSON object with the keys "slideId", "threadIds" and
 * "hasUnreadComments" through Moshi. Each field has its own delegate adapter, obtained once from
 * the Moshi instance at construction. fromJson collects values into nullable locals while scanning
 * the keys in any order, then checks that all three are present before building the object. toJson
 * writes the same three keys in declaration order, so its output reads back through fromJson.
 */
package com.norbenix.figma.viewer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SlideCommentInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SlideCommentInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("slideId", "threadIds", "hasUnreadComments")

  private val slideIdAdapter: JsonAdapter<String> =
    moshi.adapter<String>(
      String::class.java,
      emptySet(),
      "slideId",
    )

  /**
   * Types.newParameterizedType keeps the String element type, so Moshi supplies a list adapter
   * that reads each element as a String rather than as an untyped list.
   */
  private val threadIdsAdapter: JsonAdapter<List<String>> =
    moshi.adapter<List<String>>(
      Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(),
      "threadIds",
    )

  private val hasUnreadCommentsAdapter: JsonAdapter<Boolean> =
    moshi.adapter<Boolean>(
      Boolean::class.java,
      emptySet(),
      "hasUnreadComments",
    )

  override fun toString(): String = "GeneratedJsonAdapter(SlideCommentInfo)"

  override fun fromJson(reader: JsonReader): SlideCommentInfo {
    var slideId: String? = null
    var threadIds: List<String>? = null
    // A boxed Boolean? lets "not seen yet" (null) be told apart from a real false.
    var hasUnreadComments: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // Key order and unknown keys do not matter here. An explicit null for any of these three
        // keys throws at once, naming both the property and the JSON key.
        0 -> slideId = this.slideIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slideId", "slideId", reader)
        1 -> threadIds = this.threadIdsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("threadIds", "threadIds", reader)
        2 -> hasUnreadComments = this.hasUnreadCommentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "hasUnreadComments",
          "hasUnreadComments",
          reader,
        )
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty threadIds array is accepted as an empty list; only an absent key fails here.
    return SlideCommentInfo(
      slideId = slideId ?: throw Util.missingProperty("slideId", "slideId", reader),
      threadIds = threadIds ?: throw Util.missingProperty("threadIds", "threadIds", reader),
      hasUnreadComments = hasUnreadComments ?: throw Util.missingProperty(
        "hasUnreadComments",
        "hasUnreadComments",
        reader,
      ),
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value: SlideCommentInfo?,
  ) {
    // Only non-null values are written. Callers that need to emit JSON null must wrap this adapter
    // with nullSafe(), as the message says.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("slideId")
    this.slideIdAdapter.toJson(writer, value.slideId)
    writer.name("threadIds")
    this.threadIdsAdapter.toJson(writer, value.threadIds)
    writer.name("hasUnreadComments")
    this.hasUnreadCommentsAdapter.toJson(writer, value.hasUnreadComments)
    writer.endObject()
  }
}
