/*
 * Event model with a required file_key and a required type, whose JSON key matches the property
 * name, passing make_preview_navigation to FigmentEvent.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MakePreviewNavigation(
  @Json(name = "file_key") val fileKey: String,
  val type: String,
) : FigmentEvent("make_preview_navigation")
