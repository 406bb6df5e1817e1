/*
 * Reads and writes a CommentClientMetaData through a JSON object whose only recognised key is the
 * camel-case "pageId", handled by a nullable String adapter.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CommentClientMetaDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentClientMetaData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pageId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "pageId")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CommentClientMetaData").append(')') }

  public override fun fromJson(reader: JsonReader): CommentClientMetaData {
    var pageId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here is accepted and stored as null, unlike the non-null Int fields handled
        // by the other adapters.
        0 -> pageId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, pageId stays null, so an empty object {} yields an instance with
    // a null pageId rather than an error.
    return CommentClientMetaData(
      pageId = pageId
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CommentClientMetaData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pageId")
    nullableStringAdapter.toJson(writer, value_.pageId)
    writer.endObject()
  }
}
