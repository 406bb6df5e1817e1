/*
 * Request body with id, current_view and medium; medium defaults to "android", and Moshi generates
 * the adapter.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AcceptUserNotificationActionPayload(
    val id: String,
    @Json(name = "current_view") val currentView: String,
    val medium: String = "android",
)
