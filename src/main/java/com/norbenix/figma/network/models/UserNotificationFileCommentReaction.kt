package com.norbenix.figma.network.models

import com.squareup.moshi.JsonClass

/**
 * Reaction data payload for a notification
 */
@JsonClass(generateAdapter = true)
data class UserNotificationFileCommentReaction(
    val id: String,
    val emoji: String,
)
