/*
 * Sets a single comment thread's read status, choosing the read or unread API endpoint from
 * targetReadStatus. The hook methods each derive a store transaction from the same input: the
 * optimistic and commit transactions carry the target status and threadId, while the rollback gets
 * only the threadId. A successful call yields Unit, so the commit repeats the input rather than
 * using any server data.
 */
package com.norbenix.figma.comments.repo.mutation

import com.norbenix.figma.comments.repo.CommentStoreTransaction
import com.norbenix.figma.network.api.FigmaApiController
import com.norbenix.figma.network.api.FigmaApiController.ApiResult
import com.norbenix.figma.network.models.CommentReadStatusTogglePayload
import com.norbenix.figma.repospec.api.MutationDefinition

object ToggleCommentReadStatusMutation :
    MutationDefinition<
        ToggleCommentReadMutationInput,
        Unit,
        CommentStoreTransaction.ToggleReadStatusTransaction.OptimisticallyToggleReadStatusTransaction,
        CommentStoreTransaction.ToggleReadStatusTransaction.RollbackToggleReadStatusTransaction,
        CommentStoreTransaction.ToggleReadStatusTransaction.CommitToggleReadStatusTransaction> {

    override suspend fun runMutation(input: ToggleCommentReadMutationInput): ApiResult<Unit> {
        // The endpoints accept a list of thread ids; this mutation always sends exactly one.
        val payload = CommentReadStatusTogglePayload(listOf(input.threadId))
        // A when over a Boolean with both branches is exhaustive, so no else is needed.
        return when (input.targetReadStatus) {
            true -> FigmaApiController.markCommentThreadsAsRead(input.fileKey, payload)
            false -> FigmaApiController.markCommentThreadsAsUnread(input.fileKey, payload)
        }
    }

    override fun onBeforeMutation(input: ToggleCommentReadMutationInput) =
        CommentStoreTransaction.ToggleReadStatusTransaction.OptimisticallyToggleReadStatusTransaction(
            input.targetReadStatus, input.threadId
        )

    override fun onMutationFail(
        input: ToggleCommentReadMutationInput,
        output: ApiResult<Unit>,
        priorTransaction: CommentStoreTransaction.ToggleReadStatusTransaction.OptimisticallyToggleReadStatusTransaction
    ) = CommentStoreTransaction.ToggleReadStatusTransaction.RollbackToggleReadStatusTransaction(input.threadId)

    override fun onMutationSuccess(input: ToggleCommentReadMutationInput, output: Unit) =
        CommentStoreTransaction.ToggleReadStatusTransaction.CommitToggleReadStatusTransaction(
            input.targetReadStatus, input.threadId
        )
}
