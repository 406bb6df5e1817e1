/*
 * Models one notification entry as received. It matches the feed entry except that
 * preferred_attachments is a list of AttachmentBlock, and deeplink and icon may be null.
 */
package com.norbenix.figma.feed.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserNotificationsResponseData(
    @Json(name = "notification_id") val id: String,
    @Json(name = "notification_type") val notificationType: String,
    @Json(name = "is_unread") val isUnread: Boolean,
    val avatars: List<NotificationAvatar>,
    val deeplink: Deeplink?,
    @Json(name = "preferred_attachments") val preferredAttachments: List<AttachmentBlock>,
    @Json(name = "icon") val icon: NotificationIcon?,
)
