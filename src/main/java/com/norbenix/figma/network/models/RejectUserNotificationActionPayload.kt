/*
 * Two required strings; medium defaults to "android" when the decoded JSON omits it.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RejectUserNotificationActionPayload(
    val id: String,
    @Json(name = "current_view") val currentView: String,
    val medium: String = "android"
)
