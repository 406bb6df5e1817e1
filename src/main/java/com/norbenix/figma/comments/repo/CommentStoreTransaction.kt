/*
 * Describes every cache mutation as a sealed type that a store can match on. Apart from
 * UpdateCommentThread, each kind of mutation is a sealed parent holding the shared target (a
 * thread id, comment id or reaction input) with three subclasses: optimistic, rollback and commit.
 * A handler can match on the parent to find the thread, then on the subclass to choose the phase.
 */
package com.norbenix.figma.comments.repo

import com.norbenix.figma.comments.models.Comment
import com.norbenix.figma.network.models.CommentEditPayload
import com.norbenix.figma.network.models.CommentReplyPayload
import com.norbenix.figma.network.models.CommentThreadUpdateEvent
import com.norbenix.figma.network.models.MutationInputModels

/**
 * Sealed hierarchy representing the possible actions in a mutation transaction.
 * */
sealed class CommentStoreTransaction {
    /**
     * Transaction for updating the cached comment thread with new data.
     */
    class UpdateCommentThread(
        val threadId: String, val commentThreadUpdate: CommentThreadUpdateEvent
    ) : CommentStoreTransaction()

    /**
     * Transaction for toggling the read status state of a thread.
     */
    sealed class ToggleReadStatusTransaction(val threadId: String) : CommentStoreTransaction() {
        /**
         * The target read state is carried here and on the commit, so each can set an absolute
         * value rather than flipping whatever the cache holds.
         */
        class OptimisticallyToggleReadStatusTransaction(val targetReadStatus: Boolean, threadId: String) : ToggleReadStatusTransaction(threadId)
        /**
         * Holds only the thread id, so restoring the earlier read state depends on whatever the
         * handler kept from the optimistic step.
         */
        class RollbackToggleReadStatusTransaction(threadId: String) : ToggleReadStatusTransaction(threadId)
        class CommitToggleReadStatusTransaction(val targetReadStatus: Boolean, threadId: String) : ToggleReadStatusTransaction(threadId)
    }

    /**
     * Transaction for toggling the resolved status state of a thread.
     */
    sealed class ToggleResolvedStatusTransaction(val threadId: String) : CommentStoreTransaction() {
        class OptimisticallyToggleResolvedStatusTransaction(threadId: String, val isResolved: Boolean) : ToggleResolvedStatusTransaction(threadId)
        class RollbackToggleResolvedStatusTransaction(threadId: String) : ToggleResolvedStatusTransaction(threadId)
        /**
         * Unlike the read-status commit, this carries no resolved value; it only marks the
         * thread's optimistic resolve as confirmed.
         */
        class CommitToggleResolvedStatusTransaction(threadId: String) : ToggleResolvedStatusTransaction(threadId)
    }

    /**
     * Transaction for editing the message of a comment.
     */
    sealed class EditCommentTransaction(
        val commentId: String, val threadId: String
    ) : CommentStoreTransaction() {
        class OptimisticallyEditCommentTransaction(
            commentId: String,
            threadId: String,
            val messagePayload: CommentEditPayload
        ) : EditCommentTransaction(commentId, threadId)

        class RollbackEditCommentTransaction(
            commentId: String, threadId: String
        ) : EditCommentTransaction(commentId, threadId)

        /**
         * The thread is the root comment, so a reply with id "c2" and rootCommentId "c1" gives
         * threadId "c1". A root comment with a null rootCommentId gives its own id "c1".
         */
        class CommitEditCommentTransaction(val comment: Comment) :
            EditCommentTransaction(comment.id, comment.rootCommentId ?: comment.id)
    }

    /**
     * Transaction for replying to the comment thread.
     */
    sealed class ReplyToThreadTransaction(val threadId: String, val optimisticId: String) : CommentStoreTransaction() {
        /**
         * The [optimisticId] is the temporary ID to associate with the optimistically updated comment.
         */
        class OptimisticallyReplyToThreadTransaction(
            threadId: String, val messagePayload: CommentReplyPayload, optimisticId: String
        ) : ReplyToThreadTransaction(threadId, optimisticId)

        /**
         * Uses the same optimisticId as the optimistic reply, so a handler can find and drop the
         * temporary comment.
         */
        class RollbackReplyToThreadTransaction(threadId: String, optimisticId: String) : ReplyToThreadTransaction(threadId, optimisticId)
        /**
         * Carries both the optimisticId and the returned comment, so the temporary entry can be
         * swapped for the real one.
         */
        class CommitReplyToThreadTransaction(threadId: String, optimisticId: String, val comment: Comment) : ReplyToThreadTransaction(threadId, optimisticId)
    }

    /**
     * Transaction for deleting a comment from a thread.
     */
    sealed class DeleteCommentTransaction(val commentId: String, val threadId: String) : CommentStoreTransaction() {
        /**
         * The rootCommentId argument becomes the parent's threadId.
         */
        class OptimisticallyDeleteTransaction(commentId: String, rootCommentId: String) : DeleteCommentTransaction(commentId, rootCommentId)
        class RollbackDeletionTransaction(commentId: String, threadId: String) : DeleteCommentTransaction(commentId, threadId)
        class CommitDeletionTransaction(commentId: String, threadId: String) : DeleteCommentTransaction(commentId, threadId)
    }

    /**
     * Transaction for toggling a comment reaction state
     */
    sealed class ToggleCommentReactionTransaction(val input: MutationInputModels.CommentReactionToggleInput) : CommentStoreTransaction() {
        /**
         * All three reaction phases carry the same input type, so only the subclass tells them
         * apart.
         */
        class OptimisticallyToggleCommentReaction(input: MutationInputModels.CommentReactionToggleInput) : ToggleCommentReactionTransaction(input)
        class RollbackToggleCommentReaction(input: MutationInputModels.CommentReactionToggleInput) : ToggleCommentReactionTransaction(input)
        class CommitToggleCommentReactionTransaction(input: MutationInputModels.CommentReactionToggleInput) : ToggleCommentReactionTransaction(input)
    }


    /**
     * Gives just the nested class name, such as "CommitDeletionTransaction", with no ids or
     * payloads.
     */
    override fun toString(): String = javaClass.simpleName
}
