package com.norbenix.figma.serverdrivenfeed.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents the data associated with the entries that will appear in the server driven user
 * notifications feed.
 *
 * @param id Unique identifier for notification.
 *
 * @param notificationType A string that identifies the category of the notification.
 *
 * @param isUnread A flag to indicate if a notification is read or not.
 *
 * @param avatars A list of avatars shown for the notification.
 *
 * @param deeplink A Figma deeplink.
 *
 * @param preferredAttachments The attachment blocks shown with the notification.
 *
 */
@JsonClass(generateAdapter = true)
data class ServerDrivenUserNotificationsResponseData(
    @Json(name = "notification_id") val id: String,
    @Json(name = "notification_type") val notificationType: String,
    @Json(name = "is_unread") val isUnread: Boolean,
    val avatars: List<NotificationAvatar>,
    val deeplink: Deeplink?,
    @Json(name = "preferred_attachments") val preferredAttachments: List<AttachmentBlock>
)
