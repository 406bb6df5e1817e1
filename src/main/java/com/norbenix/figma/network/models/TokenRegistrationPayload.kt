/*
 * Carries a Firebase token, operating system and app version under snake_case JSON keys; locale is
 * optional and defaults to null.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenRegistrationPayload(
    @Json(name = "firebase_token") val token: String,
    @Json(name = "operating_system") val operatingSystem: String,
    @Json(name = "app_version") val appVersion: String,
    @Json(name = "locale") val locale: String? = null,
)
