/*
 * Event model carrying one required app_auth_id string, passing login_grant_completed to the
 * FigmentEvent constructor.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginGrantCompleted(
  @Json(name = "app_auth_id") val appAuthId: String,
) : FigmentEvent("login_grant_completed")
