/*
 * Holds one notification entry as a value type, so equality compares every field. Every field
 * except showUnreadDot must be passed, and showUnreadDot defaults to false.
 */
package com.norbenix.figma.feed.repo

import com.norbenix.figma.comments.models.CommentContent
import com.norbenix.figma.comments.models.CommentUser
import com.norbenix.figma.network.api.UserNotificationType

data class UserNotificationData(
    val id: String,
    val showUnreadDot: Boolean = false,
    val user: CommentUser?,
    val fileName: String?,
    val createdAt: Long,
    val openUrl: String?,
    val comment: List<CommentContent>?,
    val commentId: String?,
    val userNotificationType: UserNotificationType,
    val emojiReaction: String?
)
