/*
 * Describes one comment on a community resource as Moshi reads it from JSON, with snake_case keys
 * mapped through @Json names. parentId, resourceVersionId and ratingValue are nullable and may be
 * absent, while every other property is required.
 */
package com.norbenix.figma.community.models.network

import com.norbenix.figma.network.models.CommentMessageMetaData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommunityResourceCommentData(
    val id: String,

    @Json(name = "parent_id")
    val parentId: String?,

    @Json(name = "created_at")
    val createdAt: String,

    val author: CommunityResourceCommentAuthorData,

    @Json(name = "message_meta")
    val messageMeta: List<CommentMessageMetaData>,

    @Json(name = "resource_version_id")
    val resourceVersionId: String?,

    @Json(name = "rating_value")
    val ratingValue: Int?
)
