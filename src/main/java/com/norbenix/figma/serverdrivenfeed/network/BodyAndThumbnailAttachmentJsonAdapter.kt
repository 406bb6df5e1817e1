/*
 * Converts BodyAndThumbnailAttachment to and from a JSON object with the keys "_block_type" and
 * "body". Reading walks the object once and matches each key against options by position. Each
 * value goes to a child adapter taken from the Moshi instance at construction. Writing emits both
 * keys in a fixed order. Both fields are required, so reading fails on a JSON null or a missing
 * key.
 */
package com.norbenix.figma.serverdrivenfeed.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BodyAndThumbnailAttachmentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BodyAndThumbnailAttachment>() {
  /**
   * The index order here must match the when branches in fromJson, where 0 is "_block_type" and 1
   * is "body".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_block_type", "body")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "blockType")

  private val bodyAndThumbnailAdapter: JsonAdapter<BodyAndThumbnail> =
      moshi.adapter(BodyAndThumbnail::class.java, emptySet(), "body")

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("BodyAndThumbnailAttachment").append(')') }

  public override fun fromJson(reader: JsonReader): BodyAndThumbnailAttachment {
    var blockType: String? = null
    var body: BodyAndThumbnail? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> blockType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blockType",
            "_block_type", reader)
        1 -> body = bodyAndThumbnailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body",
            "body", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key seen twice keeps its last value. A key never seen throws here, only after the whole
    // object has been consumed.
    return BodyAndThumbnailAttachment(
        blockType = blockType ?: throw Util.missingProperty("blockType", "_block_type", reader),
        body = body ?: throw Util.missingProperty("body", "body", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BodyAndThumbnailAttachment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_block_type")
    stringAdapter.toJson(writer, value_.blockType)
    writer.name("body")
    bodyAndThumbnailAdapter.toJson(writer, value_.body)
    writer.endObject()
  }
}
