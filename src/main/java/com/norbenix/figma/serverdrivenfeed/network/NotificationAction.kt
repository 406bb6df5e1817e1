package com.norbenix.figma.serverdrivenfeed.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Notification action can be thought of as a structural CTA. When we parse actions from
 * notification data, we'd expect a text field and an action type.
 */
@JsonClass(generateAdapter = true)
data class NotificationAction(
    val text: HtmlText,
    @Json(name = "notification_action")
    val notificationAction: NotificationActionType,
    @Json(name = "hide_after_action")
    val hideAfterAction: Boolean
)
