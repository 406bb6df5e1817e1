/*
 * Carries a list of message metadata, a resource id and type, and an optional rating, which Moshi
 * maps to snake_case keys.
 */
package com.norbenix.figma.community.models.network

import com.norbenix.figma.network.models.CommentMessageMetaData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only ratingValue may be null or omitted.
 */
@JsonClass(generateAdapter = true)
data class CreateCommunityCommentRequest(
  @Json(name = "message_meta") val messageMeta: List<CommentMessageMetaData>,
  @Json(name = "resource_id") val resourceId: String,
  @Json(name = "resource_type") val resourceType: String,
  @Json(name = "rating_value") val ratingValue: Int?
)
