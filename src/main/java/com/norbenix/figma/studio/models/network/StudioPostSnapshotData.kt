/*
 * Describes one post snapshot parsed from JSON and binds snake_case keys to Kotlin properties;
 * StudioPostSnapshotDataJsonAdapter reads and writes it field by field.
 */
package com.norbenix.figma.studio.models.network

import com.norbenix.figma.network.models.CommentReactionData
import com.norbenix.figma.network.models.CommentSubscriptionMessageStylizedMetaData
import com.norbenix.figma.network.models.CommentUserData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only fileKey, backgroundColor and pollContent are nullable, so every other property must be
 * present in the JSON and non-null, or the adapter throws.
 */
@JsonClass(generateAdapter = true)
data class StudioPostSnapshotData(
  val id: String,
  @Json(name = "public_uuid") val publicUuid: String,
  @Json(name = "file_key") val fileKey: String?,
  @Json(name = "created_at") val createdAt: String,
  @Json(name = "creator") val creator: CommentUserData,
  val title: String,
  @Json(name = "num_comments") val numComments: Int,
  val reactions: List<CommentReactionData>,
  @Json(name = "content") val content: List<StudioPostContentData>,
  @Json(name = "background_color") val backgroundColor: String?,
  @Json(name = "description_meta") val description: List<CommentSubscriptionMessageStylizedMetaData>,
  @Json(name = "poll_content") val pollContent: PollContentData?,
  @Json(name = "is_follower") val isFollower: Boolean,
)
