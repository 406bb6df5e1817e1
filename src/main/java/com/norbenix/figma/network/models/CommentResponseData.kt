package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Parsing fails if id, user, key, created_at or message_meta is missing or null; the other fields
 * may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class CommentResponseData(
    val id: String,
    val user: CommentUserData,
    /** The fileKey associated with this comment */
    @Json(name = "key")
    val fileKey: String,
    /** Id of the root comment, null if root*/
    @Json(name = "parent_id")
    val rootCommentId: String?,
    @Json(name = "created_at")
    val createdAt: String,
    @Json(name = "resolved_at")
    val resolvedAt: String?,
    @Json(name = "deleted_at")
    val deletedAt: String?,
    /** An array of all messages sent with the comment */
    @Json(name = "message_meta")
    val message: List<CommentSubscriptionMessageMetaData>,
    @Json(name = "order_id")
    val orderId: Int?,
    @Json(name = "page_id")
    val pageId: String?,
)
