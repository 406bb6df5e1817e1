/*
 * Required exportable flag plus a format list defaulting to empty and optional width and height.
 */
package com.norbenix.figma.viewer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExportAvailability(
  val exportable: Boolean,
  val formats: List<ExportFormatInfo> = emptyList(),
  val width: Int? = null,
  val height: Int? = null,
)
