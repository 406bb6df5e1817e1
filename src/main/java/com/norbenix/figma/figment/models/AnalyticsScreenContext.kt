/*
 * Holds a Float density and Int width and height, all required.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AnalyticsScreenContext(
  val density: Float,
  val width: Int,
  val height: Int,
)
