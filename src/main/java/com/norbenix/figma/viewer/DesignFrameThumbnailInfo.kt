/*
 * Pairs a frame id with an encoded thumbnail string; both are required.
 */
package com.norbenix.figma.viewer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DesignFrameThumbnailInfo(
  val frameId: String,
  val encodedThumbnail: String,
)
