package com.norbenix.figma.viewer

import com.squareup.moshi.JsonClass

/**
 * Represents a slide thumbnail with its ID and encoded image data.
 */
@JsonClass(generateAdapter = true)
data class SlideThumbnailInfo(
  val slideId: String,
  val encodedThumbnail: String,
)
