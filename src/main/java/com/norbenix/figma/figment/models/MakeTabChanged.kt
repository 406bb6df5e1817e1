/*
 * Event model with required file_key and tab strings, passing make_tab_changed to the FigmentEvent
 * constructor.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MakeTabChanged(
  @Json(name = "file_key") val fileKey: String,
  val tab: String,
) : FigmentEvent("make_tab_changed")
