/*
 * Holds a block-type string and a BodyAndThumbnail body, read from the "_block_type" and "body"
 * keys.
 */
package com.norbenix.figma.serverdrivenfeed.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BodyAndThumbnailAttachment(
  @Json(name = "_block_type") override val blockType: String,
  val body: BodyAndThumbnail,
) : AttachmentBlock(blockType)
