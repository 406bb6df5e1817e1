/*
 * Moshi model of the reply to accepting a user notification; updated_notification_blob holds the
 * updated notification or null.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AcceptUserNotificationResponse(
    @Json(name = "updated_notification_blob")
    val updatedNotification: com.norbenix.figma.feed.network.UserNotificationsResponseData?,
)
