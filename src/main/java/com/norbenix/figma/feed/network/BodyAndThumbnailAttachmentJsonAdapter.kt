/*
 * Converts BodyAndThumbnailAttachment to and from a JSON object that holds one required body key.
 * The body is decoded through the adapter for the concrete class, not the interface.
 */
package com.norbenix.figma.feed.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BodyAndThumbnailAttachmentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BodyAndThumbnailAttachment>() {

  private val options: JsonReader.Options = JsonReader.Options.of("body")

  /**
   * The options in BodyAndThumbnailJsonAdapter lack _block_type, so with that adapter such a key
   * inside the body is skipped on read and never written.
   */
  private val bodyAdapter: JsonAdapter<BodyAndThumbnail> =
    moshi.adapter(BodyAndThumbnail::class.java, emptySet(), "body")

  override fun fromJson(reader: JsonReader): BodyAndThumbnailAttachment {
    var body: BodyAndThumbnail? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> body = bodyAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("body", "body", reader)

        -1 -> {
          // Other keys are dropped, so only body survives a read followed by a write.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // A body key that never appeared gives a missing-property error, while an explicit null was
    // already rejected above.
    return BodyAndThumbnailAttachment(
      body ?: throw Util.missingProperty("body", "body", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BodyAndThumbnailAttachment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("body")
    bodyAdapter.toJson(writer, value_.body)
    writer.endObject()
  }

  /**
   * 48 = 20 + 1 + 26 + 1, the length of the built string.
   */
  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter").append('(').append("BodyAndThumbnailAttachment").append(')')
  }
}
