package com.norbenix.figma.comments.repo.network

import com.norbenix.figma.network.models.CommentThreadData
import com.norbenix.figma.network.models.CommentThreadLookupStatus
import com.squareup.moshi.JsonClass

/**
 * A class representing a comment thread payload.
 *
 * @property commentThread An optional [CommentThreadData] for the comment thread.
 * @property lookupStatus The [CommentThreadLookupStatus] of the comment thread lookup.
 */
@JsonClass(generateAdapter = true)
data class CommentThreadPayload(
  val commentThread: CommentThreadData?,
  val lookupStatus: CommentThreadLookupStatus,
)
