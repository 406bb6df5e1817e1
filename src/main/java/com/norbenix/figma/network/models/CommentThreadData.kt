package com.norbenix.figma.network.models

import com.squareup.moshi.JsonClass

/**
 * Represents loaded comment data for an individual thread.
 * @see com.norbenix.figma.network.models.CommentThreadUpdateEvent.CommentThreadUpdated
 */
@JsonClass(generateAdapter = true)
data class CommentThreadData(
  val isResolved: Boolean,
  val isRead: Boolean,
  val clientMeta: CommentSubscriptionMessageMetaData,
  val rootComment: CommentData,
  val replies: List<CommentData>,
)
