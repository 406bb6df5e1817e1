/*
 * Converts CreateCommunityCommentRequest to and from JSON. fromJson reads keys in any order into
 * nullable locals and skips unknown ones. It builds the object only if all three required fields
 * were seen. toJson writes all four keys in constructor order.
 */
package com.norbenix.figma.community.models.network

import com.norbenix.figma.network.models.CommentMessageMetaData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CreateCommunityCommentRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateCommunityCommentRequest>() {
  /**
   * The index order must match the when branches: "rating_value" yields 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message_meta", "resource_id", "resource_type",
      "rating_value")

  /**
   * Types.newParameterizedType lets Moshi resolve an adapter for List<CommentMessageMetaData>
   * rather than for a raw List.
   */
  private val messageMetaAdapter =
      moshi.adapter<List<CommentMessageMetaData>>(Types.newParameterizedType(List::class.java,
      CommentMessageMetaData::class.java), emptySet(), "messageMeta")

  /**
   * Reused for both resourceId and resourceType, the two non-null String fields.
   */
  private val resourceIdAdapter = moshi.adapter<String>(String::class.java, emptySet(),
      "resourceId")

  /**
   * Uses the boxed Integer type so that a null rating stays null instead of failing.
   */
  private val ratingValueAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
      "ratingValue")

  override fun fromJson(reader: JsonReader): CreateCommunityCommentRequest {
    var messageMeta: List<CommentMessageMetaData>? = null
    var resourceId: String? = null
    var resourceType: String? = null
    var ratingValue: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null for message_meta, resource_id or resource_type fails at once with both the
        // property and the JSON name. A repeated key keeps the last value.
        0 -> messageMeta = messageMetaAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "messageMeta", "message_meta", reader)
        1 -> resourceId = resourceIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "resourceId", "resource_id", reader)
        2 -> resourceType= resourceIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "resourceType", "resource_type", reader)
        3 -> ratingValue = ratingValueAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys fail here. For example, {"resource_id":"r","resource_type":"t"} fails
    // on messageMeta, while an absent rating_value just gives null.
    return CreateCommunityCommentRequest(
        messageMeta = messageMeta ?: throw Util.missingProperty("messageMeta", "message_meta",
            reader),
        resourceId = resourceId ?: throw Util.missingProperty("resourceId", "resource_id", reader),
        resourceType = resourceType ?: throw Util.missingProperty("resourceType", "resource_type",
            reader),
        ratingValue = ratingValue
    )
  }

  override fun toJson(writer: JsonWriter, value: CreateCommunityCommentRequest?) {
    // A bare null is rejected; wrap the adapter with nullSafe() to allow it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_meta")
    messageMetaAdapter.toJson(writer, value.messageMeta)
    writer.name("resource_id")
    resourceIdAdapter.toJson(writer, value.resourceId)
    writer.name("resource_type")
    resourceIdAdapter.toJson(writer, value.resourceType)
    writer.name("rating_value")
    ratingValueAdapter.toJson(writer, value.ratingValue)
    writer.endObject()
  }

  /**
   * The capacity of 51 equals the length of the built string: 21 + 29 + 1.
   */
  override fun toString(): String = buildString(51) {
    append("GeneratedJsonAdapter(").append("CreateCommunityCommentRequest").append(')')
  }
}
