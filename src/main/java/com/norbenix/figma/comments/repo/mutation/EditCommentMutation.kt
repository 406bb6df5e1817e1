/*
 * Describes editing an existing comment as a mutation definition. runMutation sends the edited
 * message to the API for the comment's key. The three hook methods each turn the same input into a
 * comment-store transaction: an optimistic edit carrying the new payload, a rollback keyed only by
 * comment and root ids, and a commit built from the Comment the server returns.
 */
package com.norbenix.figma.comments.repo.mutation

import com.norbenix.figma.comments.models.Comment
import com.norbenix.figma.comments.repo.CommentStoreTransaction
import com.norbenix.figma.network.api.FigmaApiController
import com.norbenix.figma.network.api.FigmaApiController.ApiResult
import com.norbenix.figma.repospec.api.MutationDefinition

object EditCommentMutation :
    MutationDefinition<
        EditCommentMutationInput,
        Comment,
        CommentStoreTransaction.EditCommentTransaction.OptimisticallyEditCommentTransaction,
        CommentStoreTransaction.EditCommentTransaction.RollbackEditCommentTransaction,
        CommentStoreTransaction.EditCommentTransaction.CommitEditCommentTransaction> {

    override suspend fun runMutation(input: EditCommentMutationInput): ApiResult<Comment> {
        // The full CommentKey goes to the API, whereas the store transactions below use only its
        // commentId.
        return FigmaApiController.editComment(input.commentKey, input.messagePayload)
    }

    override fun onBeforeMutation(input: EditCommentMutationInput) =
        CommentStoreTransaction.EditCommentTransaction.OptimisticallyEditCommentTransaction(
            input.commentKey.commentId, input.rootCommentId, input.messagePayload
        )

    override fun onMutationFail(
        input: EditCommentMutationInput,
        output: ApiResult<Comment>,
        priorTransaction: CommentStoreTransaction.EditCommentTransaction.OptimisticallyEditCommentTransaction
    ) = CommentStoreTransaction.EditCommentTransaction.RollbackEditCommentTransaction(
        input.commentKey.commentId, input.rootCommentId
    )

    override fun onMutationSuccess(input: EditCommentMutationInput, output: Comment) =
        CommentStoreTransaction.EditCommentTransaction.CommitEditCommentTransaction(output)
}
