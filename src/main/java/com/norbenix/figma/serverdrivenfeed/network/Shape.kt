/*
 * Two shapes read from the lowercase JSON strings circle and square.
 */
package com.norbenix.figma.serverdrivenfeed.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class Shape {
  @Json(name = "circle")
  CIRCLE,

  @Json(name = "square")
  SQUARE
}
