/*
 * Picks the concrete AttachmentBody from its _block_type label and delegates to that subtype's
 * adapter from the given Moshi instance.
 */
package com.norbenix.figma.feed.network

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AttachmentBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AttachmentBody>() {
  /**
   * Only two labels are registered and no default is set, so any other _block_type value makes
   * decoding fail instead of falling back the way attachment blocks do.
   */
  val adapter = PolymorphicJsonAdapterFactory.of(AttachmentBody::class.java, "_block_type")
    .withSubtype(BodyAndThumbnail::class.java, "BodyAndThumbnailBlock")
    .withSubtype(SplitlineTitleAndBody::class.java, "SplitlineTitleAndBodyBlock")
    .create(AttachmentBody::class.java, emptySet(), moshi) as JsonAdapter<AttachmentBody>

  override fun fromJson(reader: JsonReader) = adapter.fromJson(reader)

  override fun toJson(writer: JsonWriter, value: AttachmentBody?) = adapter.toJson(writer, value)
}
