/*
 * Holds one feed notification read from the same JSON keys as
 * ServerDrivenUserNotificationsResponseData, but preferred_attachments maps to a single
 * AttachmentBlock instead of a list.
 */
package com.norbenix.figma.serverdrivenfeed.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserNotificationFeedInfo(
    @Json(name = "notification_id")
    val id: String,
    @Json(name = "notification_type")
    val notificationType: String,
    @Json(name = "is_unread")
    val isUnread: Boolean,
    val avatars: List<NotificationAvatar>,
    val deeplink: Deeplink?,
    @Json(name = "preferred_attachments")
    val preferredAttachment: AttachmentBlock
)
