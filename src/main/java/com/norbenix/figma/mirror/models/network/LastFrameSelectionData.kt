/*
 * Moshi model for the last selected frame; every field may be absent or null.
 */
package com.norbenix.figma.mirror.models.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LastFrameSelectionData(
  val fileKey: String?,
  val frameId: String?,
  val frameName: String?,
)
