/*
 * Holds one message metadata entry, and both JSON keys are optional with a default of null.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserNotificationCommentMessageMetaData(

    @Json(name = "t")
    val message: String? = null,

    @Json(name = "user_annotated")
    val mentionedUser: CommentUserData? = null
)
