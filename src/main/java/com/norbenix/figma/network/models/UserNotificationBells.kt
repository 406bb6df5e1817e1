/*
 * Holds per-profile and per-user boolean flag maps, read from the profile_bells and user_bells
 * JSON keys.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserNotificationBells(
  @Json(name = "profile_bells")
  val profileBells: Map<String, Boolean>,
  @Json(name = "user_bells")
  val userBells: Map<String, Map<String, Boolean>>
)
