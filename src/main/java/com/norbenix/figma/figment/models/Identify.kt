package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A [FigmentEvent] identifying the current user.
 */
@JsonClass(generateAdapter = true)
public data class Identify(
    @Json(name = "user_id") public val userId: String,
    @Json(name = "user_name") public val userName: String,
    @Json(name = "user_email") public val userEmail: String) : FigmentEvent("identify")
