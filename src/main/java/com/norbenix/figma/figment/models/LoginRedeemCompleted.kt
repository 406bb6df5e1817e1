/*
 * Event model with a required app_auth_id and an optional source that defaults to null, passing
 * login_redeem_completed to the FigmentEvent constructor.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginRedeemCompleted(
  @Json(name = "app_auth_id") val appAuthId: String,
  @Json(name = "source") val source: String? = null,
) : FigmentEvent("login_redeem_completed")
