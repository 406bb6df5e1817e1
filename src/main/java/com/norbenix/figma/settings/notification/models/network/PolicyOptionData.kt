/*
 * Represents one selectable policy option: an id plus its display_text label.
 */
package com.norbenix.figma.settings.notification.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PolicyOptionData(
  val id:String,
  @Json(name = "display_text") val displayText:String
)
