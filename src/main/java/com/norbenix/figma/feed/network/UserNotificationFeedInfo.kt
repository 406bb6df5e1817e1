/*
 * Models one notification feed entry that holds a single preferred attachment, with JSON key names
 * set by the @Json annotations; markAsRead gives a read copy.
 */
package com.norbenix.figma.feed.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserNotificationFeedInfo(
    @Json(name = "notification_id") val id: String,
    @Json(name = "notification_type") val notificationType: String,
    @Json(name = "is_unread") val isUnread: Boolean,
    val avatars: List<NotificationAvatar>,
    val deeplink: Deeplink?,
    @Json(name = "preferred_attachments") val preferredAttachment: AttachmentBlock,
    @Json(name = "icon") val icon: NotificationIcon?,
) {
    companion object {
        /**
         * Returns a copy with isUnread set to false and every other field unchanged; the passed
         * item itself is not modified.
         */
        fun markAsRead(item: UserNotificationFeedInfo): UserNotificationFeedInfo =
            item.copy(
                isUnread = false,
            )
    }
}
