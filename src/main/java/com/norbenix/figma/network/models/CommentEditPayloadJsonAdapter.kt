/*
 * Converts a comment-edit payload to and from a JSON object whose single key, "message_meta",
 * holds a list of comment message metadata. Reading walks the object's keys, hands that list to a
 * Moshi-supplied list adapter and skips every other key. The key must be present and non-null.
 * Writing emits the same key through the same list adapter.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CommentEditPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentEditPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message_meta")

  private val listOfCommentMessageMetaDataAdapter: JsonAdapter<List<CommentMessageMetaData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CommentMessageMetaData::class.java), emptySet(), "messageMeta")

  /**
   * Capacity 40 is the exact result length: 21 for the prefix, 18 for the type name and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CommentEditPayload").append(')') }

  public override fun fromJson(reader: JsonReader): CommentEditPayload {
    var messageMeta: List<CommentMessageMetaData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null is rejected here, while a missing key is rejected after the
            // loop, so both cases end in an exception.
            messageMeta = listOfCommentMessageMetaDataAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("messageMeta", "message_meta", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CommentEditPayload(
        messageMeta = messageMeta ?: throw Util.missingProperty("messageMeta", "message_meta",
        reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: CommentEditPayload?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_meta")
    listOfCommentMessageMetaDataAdapter.toJson(writer, value.messageMeta)
    writer.endObject()
  }
}
