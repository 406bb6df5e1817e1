/*
 * Holds a notification id, two Boolean flags and a view name; medium is "android" unless another
 * value is given.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarkUserNotificationActedUponPayload(
    val id: String,
    @Json(name = "resolved_at")
    val resolvedAt: Boolean,
    @Json(name = "rejected_at")
    val rejectedAt: Boolean,
    val currentView: String,
    val medium: String = "android"
)
