/*
 * Notification action: an HTML label, an action type, and a flag to hide the notification after
 * acting; all three are required.
 */
package com.norbenix.figma.feed.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import feedtypes.NotificationActionType

@JsonClass(generateAdapter = true)
data class NotificationAction(
    val text: HtmlText,
    @Json(name = "notification_action") val notificationAction: NotificationActionType,
    @Json(name = "hide_after_action") val hideAfterAction: Boolean,
)
