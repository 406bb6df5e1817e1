/*
 * Describes posting a reply to a comment thread: runMutation sends the reply to the API, and the
 * hook methods build thread-scoped store transactions from the same input. The input's
 * optimisticId links them: the optimistic transaction carries it, and the rollback and commit
 * repeat it alongside the threadId, so all three refer to one pending reply.
 */
package com.norbenix.figma.comments.repo.mutation

import com.norbenix.figma.comments.models.Comment
import com.norbenix.figma.comments.repo.CommentStoreTransaction
import com.norbenix.figma.network.api.FigmaApiController
import com.norbenix.figma.network.api.FigmaApiController.ApiResult
import com.norbenix.figma.repospec.api.MutationDefinition

object ReplyToCommentMutation :
    MutationDefinition<
        ReplyToCommentMutationInput,
        Comment,
        CommentStoreTransaction.ReplyToThreadTransaction.OptimisticallyReplyToThreadTransaction,
        CommentStoreTransaction.ReplyToThreadTransaction.RollbackReplyToThreadTransaction,
        CommentStoreTransaction.ReplyToThreadTransaction.CommitReplyToThreadTransaction> {

    override suspend fun runMutation(input: ReplyToCommentMutationInput): ApiResult<Comment> {
        // fileKey is needed only for the network call; none of the store transactions take it.
        return FigmaApiController.replyToComment(input.fileKey, input.threadId, input.messagePayload)
    }

    override fun onBeforeMutation(input: ReplyToCommentMutationInput) =
        CommentStoreTransaction.ReplyToThreadTransaction.OptimisticallyReplyToThreadTransaction(
            input.threadId, input.messagePayload, input.optimisticId
        )

    override fun onMutationFail(input: ReplyToCommentMutationInput, output: ApiResult<Comment>, priorTransaction: CommentStoreTransaction.ReplyToThreadTransaction.OptimisticallyReplyToThreadTransaction) =
        CommentStoreTransaction.ReplyToThreadTransaction.RollbackReplyToThreadTransaction(input.threadId, input.optimisticId)

    override fun onMutationSuccess(input: ReplyToCommentMutationInput, output: Comment) =
        CommentStoreTransaction.ReplyToThreadTransaction.CommitReplyToThreadTransaction(input.threadId, input.optimisticId, output)
}
