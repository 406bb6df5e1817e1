/*
 * Holds a notifications response: a required feed list plus optional string-keyed maps of comment
 * reactions, users and files.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserNotificationsResponseData(
    val feed: List<UserNotificationFeedInfo>,
    @Json(name = "file_comment_reactions")
    val fileCommentReactions: Map<String, UserNotificationFileCommentReaction>?,
    val users: Map<String, UserNotificationUserData>?,
    val files: Map<String, UserNotificationFile>?
)
