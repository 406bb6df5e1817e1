/*
 * Holds one part of a comment's message as read from JSON and turns it into the app's
 * CommentContent.
 */
package com.norbenix.figma.network.models

import com.norbenix.figma.comments.models.CanonicalCommentContentProvider
import com.norbenix.figma.comments.models.CommentContent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentSubscriptionMessageMetaData(
    @Json(name = "t")
    val message: String? = null,
    @Json(name = "user")
    val mentionedUser: CommentUserData? = null,
    @Json(name = "user_annotated")
    val userAnnotation: CommentUserData? = null,
) : CanonicalCommentContentProvider {
    /**
     * The mentioned user comes from user, or from user_annotated when user is absent. If both are
     * absent, it is null.
     */
    override fun toCommentContent(): CommentContent = CommentContent(
        message = message,
        mentionedUser = mentionedUser?.toCommentUser() ?: userAnnotation?.toCommentUser(),
    )
}
