/*
 * Converts BodyAttachment to and from a JSON object with one required body key. The body goes
 * through the adapter the Moshi instance holds for the AttachmentBody interface, such as the
 * _block_type lookup in AttachmentBodyJsonAdapter.
 */
package com.norbenix.figma.feed.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BodyAttachmentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BodyAttachment>() {

  private val options: JsonReader.Options = JsonReader.Options.of("body")

  private val bodyAdapter: JsonAdapter<AttachmentBody> =
    moshi.adapter(AttachmentBody::class.java, emptySet(), "body")

  override fun fromJson(reader: JsonReader): BodyAttachment {
    var body: AttachmentBody? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If body repeats, the last value wins, and an explicit null throws.
        0 -> body = bodyAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("body", "body", reader)

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // An object without a body key, such as {}, fails here.
    return BodyAttachment(
      body ?: throw Util.missingProperty("body", "body", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BodyAttachment?) {
    // The caller handles nulls by wrapping this adapter with nullSafe(). This throws before
    // anything is written, so the writer's state is left unchanged.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("body")
    bodyAdapter.toJson(writer, value_.body)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter").append('(').append("BodyAttachment").append(')')
  }
}
