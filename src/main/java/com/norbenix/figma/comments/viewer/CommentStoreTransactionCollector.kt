/*
 * Reacts to each transaction the comment store emits by writing to the view model's state holders
 * and event flows. A thread update completes a pending recenter request, and rollbacks become
 * failure events. Optimistic reply or edit transactions clear the text box and switch the viewer
 * configuration. Any other transaction type is ignored.
 */
package com.norbenix.figma.comments.viewer

import com.norbenix.figma.comments.models.CommentMutationEvent
import com.norbenix.figma.comments.models.CommentOverflowMenuEvent
import com.norbenix.figma.comments.repo.CommentStoreTransaction
import com.norbenix.figma.compose.designsystem.ui.text.UITextFieldValueWithMentions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// Performs operations in response to comment store transactions
internal class CommentStoreTransactionCollector(
    private val viewModel: CommentViewerViewModel
) : FlowCollector<CommentStoreTransaction> {

    override suspend fun emit(transaction: CommentStoreTransaction) {
        when (transaction) {
            is CommentStoreTransaction.UpdateCommentThread -> {
                // The state moves to ready only when a recenter was requested for exactly this
                // thread; updates to other threads, or updates with no request pending, leave it
                // unchanged.
                val currentRecenterState = viewModel._recenterState.value
                if (currentRecenterState is RecenterState.RecenterRequested) {
                    if (transaction.threadId == currentRecenterState.commentThreadId) {
                        viewModel._recenterState.value =
                            RecenterState.ThreadViewerReadyForRecenter(transaction.threadId)
                    }
                }
            }

            is CommentStoreTransaction.DeleteCommentTransaction.RollbackDeletionTransaction -> {
                // A comment whose id equals its thread id is reported as the root, so the failure
                // event can tell a failed thread deletion from a failed reply deletion.
                viewModel._commentMutationEvent.emit(
                    CommentMutationEvent.DeleteFailed(
                        isRoot = (transaction.threadId == transaction.commentId)
                    )
                )
            }

            is CommentStoreTransaction.ReplyToThreadTransaction.OptimisticallyReplyToThreadTransaction -> {
                // The text box and configuration change on the main dispatcher, and the success
                // event is emitted only after that block returns, so by then the box is already
                // cleared.
                withContext(Dispatchers.Main) {
                    viewModel._editTextBoxText.value = UITextFieldValueWithMentions()
                    viewModel._commentViewerConfig.emit(
                        CommentViewerConfig.ComposingCommentReply
                    )
                }
                viewModel._commentMutationEvent.emit(CommentMutationEvent.OptimisticReplySucceeded())
            }

            is CommentStoreTransaction.EditCommentTransaction.OptimisticallyEditCommentTransaction -> {
                withContext(Dispatchers.Main) {
                    // Drops the comment being edited, empties the box, closes the overflow menu,
                    // then returns to thread viewing with no thread id.
                    viewModel.currentComment.value = null
                    viewModel._editTextBoxText.value = UITextFieldValueWithMentions()
                    viewModel._commentOverflowMenuEvent.emit(
                        CommentOverflowMenuEvent.Close
                    )
                    viewModel._commentViewerConfig
                        .emit(
                            CommentViewerConfig.ViewingCommentThread(
                                commentThreadId = null
                            )
                        )
                }
            }

            is CommentStoreTransaction.ToggleResolvedStatusTransaction.RollbackToggleResolvedStatusTransaction -> {
                viewModel._commentMutationEvent.emit(
                    CommentMutationEvent.ResolveCommentThreadFailed(
                        threadId = transaction.threadId
                    )
                )
            }

            else -> {}
        }
    }
}
