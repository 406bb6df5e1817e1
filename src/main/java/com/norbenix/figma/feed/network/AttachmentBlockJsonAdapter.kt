/*
 * Decodes and encodes any AttachmentBlock by reading its _block_type label and handing the object
 * to the matching subtype adapter from the given Moshi instance.
 */
package com.norbenix.figma.feed.network

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import defaults.UnknownAttachmentBlock

class AttachmentBlockJsonAdapter(moshi: Moshi) : JsonAdapter<AttachmentBlock>() {
  /**
   * This is built once per instance. Unlisted labels decode to UnknownAttachmentBlock instead of
   * failing, and the label ClientActionableAttachment maps to ClientDeepLinkActionableAttachment.
   */
  val adapter = PolymorphicJsonAdapterFactory.of(AttachmentBlock::class.java, "_block_type")
    .withSubtype(ActionableAttachment::class.java, "ActionableAttachment")
    .withSubtype(BodyAndThumbnailAttachment::class.java, "BodyAndThumbnailAttachment")
    .withSubtype(BodyAttachment::class.java, "BodyAttachment")
    .withSubtype(ClientDeepLinkActionableAttachment::class.java, "ClientActionableAttachment")
    .withDefaultValue(UnknownAttachmentBlock)
    .create(AttachmentBlock::class.java, emptySet(), moshi) as JsonAdapter<AttachmentBlock>

  override fun fromJson(reader: JsonReader) = adapter.fromJson(reader)

  /**
   * Writing adds the label only for the four registered classes, and an instance of any other
   * class makes the underlying adapter throw.
   */
  override fun toJson(writer: JsonWriter, value: AttachmentBlock?) = adapter.toJson(writer, value)
}
