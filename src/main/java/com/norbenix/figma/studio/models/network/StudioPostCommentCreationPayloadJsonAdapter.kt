/*
 * Reads and writes StudioPostCommentCreationPayload as a JSON object whose only known key is
 * "message_meta", which maps to the Kotlin property messageMeta. The list adapter is built once
 * from a parameterized List<CommentMessageMetaData> type, and both directions reuse it.
 */
package com.norbenix.figma.studio.models.network

import com.norbenix.figma.network.models.CommentMessageMetaData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StudioPostCommentCreationPayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StudioPostCommentCreationPayload>() {
  /**
   * selectName returns 0 for "message_meta". Any other key yields -1, and that key is skipped
   * along with its value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message_meta")

  private val messageMetaListAdapter: JsonAdapter<List<CommentMessageMetaData>> = moshi.adapter(
    Types.newParameterizedType(
      List::class.java,
      CommentMessageMetaData::class.java,
    ),
    emptySet(),
    "messageMeta",
  )

  override fun fromJson(reader: JsonReader): StudioPostCommentCreationPayload {
    var messageMeta: List<CommentMessageMetaData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here, and the error names both messageMeta and message_meta. An
        // empty array is accepted as an empty list.
        0 -> messageMeta = messageMetaListAdapter.fromJson(reader)?: throw Util.unexpectedNull("messageMeta", "message_meta", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StudioPostCommentCreationPayload(
      messageMeta = messageMeta ?: throw Util.missingProperty("messageMeta", "message_meta", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value: StudioPostCommentCreationPayload?) {
    // A null payload is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_meta")
    messageMetaListAdapter.toJson(writer, value.messageMeta)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(StudioPostCommentCreationPayload)"
}
