/*
 * One export format name and whether it is scalable; both are required.
 */
package com.norbenix.figma.viewer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExportFormatInfo(
  val format: String,
  val scalable: Boolean,
)
