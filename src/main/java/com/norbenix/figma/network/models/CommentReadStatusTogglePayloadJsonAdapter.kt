/*
 * Converts CommentReadStatusTogglePayload to and from a JSON object with the single key
 * comment_ids, which holds a list of strings. fromJson matches each name against the prebuilt
 * options and passes the array to a list adapter obtained from Moshi. It skips every other key and
 * throws if comment_ids is absent or null. toJson writes that one key for any non-null value.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CommentReadStatusTogglePayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentReadStatusTogglePayload>() {
  /**
   * selectName returns 0 for comment_ids and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("comment_ids")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "rootCommentIds")

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("CommentReadStatusTogglePayload").append(')') }

  public override fun fromJson(reader: JsonReader): CommentReadStatusTogglePayload {
    var rootCommentIds: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here at once, while a key that never appears is caught by the check
        // when the object is built.
        0 -> rootCommentIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rootCommentIds", "comment_ids", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CommentReadStatusTogglePayload(
        rootCommentIds = rootCommentIds ?: throw Util.missingProperty("rootCommentIds", "comment_ids", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CommentReadStatusTogglePayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("comment_ids")
    listOfStringAdapter.toJson(writer, value_.rootCommentIds)
    writer.endObject()
  }
}
