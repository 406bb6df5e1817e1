/*
 * Data class for the authentication_failed event, where error and fromLogin are required and
 * appAuthId defaults to null.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthenticationFailed(
    @Json(name = "app_auth_id") val appAuthId: String? = null,
    @Json(name = "from_login") val fromLogin: Boolean,
    val error: String,
) : FigmentEvent("authentication_failed")
