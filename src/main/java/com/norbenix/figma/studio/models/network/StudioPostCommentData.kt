/*
 * Comment record mapped from JSON, where @Json renames give snake_case keys. So uuid comes from
 * "feed_post_public_uuid", and createdAt is kept as a raw string.
 */
package com.norbenix.figma.studio.models.network

import com.norbenix.figma.network.models.CommentReactionData
import com.norbenix.figma.network.models.CommentSubscriptionMessageStylizedMetaData
import com.norbenix.figma.network.models.CommentUserData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StudioPostCommentData(
  val id: String,
  @Json(name = "feed_post_public_uuid") val uuid: String,
  val user: CommentUserData,
  @Json(name = "message_meta") val messageMeta: List<CommentSubscriptionMessageStylizedMetaData>,
  @Json(name = "created_at") val createdAt: String,
  val reactions: List<CommentReactionData>,
)
