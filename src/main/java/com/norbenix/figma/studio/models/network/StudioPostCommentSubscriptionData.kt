/*
 * Same fields and types as StudioPostCommentData, but with no @Json renames. Its JSON keys are
 * therefore the camelCase property names, such as "createdAt" and "uuid".
 */
package com.norbenix.figma.studio.models.network

import com.norbenix.figma.network.models.CommentReactionData
import com.norbenix.figma.network.models.CommentSubscriptionMessageStylizedMetaData
import com.norbenix.figma.network.models.CommentUserData
import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true,
)
data class StudioPostCommentSubscriptionData(
  val id: String,
  val uuid: String,
  val user: CommentUserData,
  val messageMeta: List<CommentSubscriptionMessageStylizedMetaData>,
  val createdAt: String,
  val reactions: List<CommentReactionData>,
)
