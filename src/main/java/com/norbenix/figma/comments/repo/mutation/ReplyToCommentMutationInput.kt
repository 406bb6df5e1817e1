/*
 * Carries a reply request plus a per-instance random optimisticId.
 */
package com.norbenix.figma.comments.repo.mutation

import com.norbenix.figma.network.models.CommentReplyPayload

import java.util.UUID

data class ReplyToCommentMutationInput(
    val fileKey: String,
    val threadId: String,
    val messagePayload: CommentReplyPayload
) {
    /**
     * Body property: every construction, copy() included, draws a new UUID, and equals() ignores
     * it.
     */
    val optimisticId = UUID.randomUUID().toString()
}
