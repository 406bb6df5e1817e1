/*
 * Holds the reducer for the comment thread collection: each CommentStoreTransaction is applied to
 * a mutable CommentThreadCollection.Builder by a handler chosen by transaction type. Most user
 * actions come as three-step families: an optimistic transaction that changes the data and records
 * the prior value in an optimisticState field on the thread or comment, a commit that clears that
 * marker, and a rollback that uses it to restore the old value. Live thread updates replace a
 * thread as a whole or drop it. Each action handler first looks up the thread by id and does
 * nothing when it is absent, and the two reaction helpers return new collections built from
 * copies.
 */
package com.norbenix.figma.comments.repo

import com.norbenix.figma.accounts.UserDataStore
import com.norbenix.figma.comments.models.CommentReaction
import com.norbenix.figma.comments.models.CommentReactionCollection
import com.norbenix.figma.comments.models.CommentUser
import com.norbenix.figma.reactions.SupportedReactions
import java.util.UUID
import com.norbenix.figma.comments.models.Comment
import com.norbenix.figma.comments.models.CommentOptimisticState
import com.norbenix.figma.comments.models.CommentThreadCollection
import com.norbenix.figma.comments.models.CommentThreadOptimisticState
import com.norbenix.figma.comments.util.CommentHelper
import com.norbenix.figma.network.api.ResponseDataConverter
import com.norbenix.figma.network.models.CommentThreadLookupStatus
import com.norbenix.figma.network.models.CommentThreadUpdateEvent
import com.norbenix.figma.repospec.api.DataStoreController
import com.norbenix.figma.repospec.datastore.DataStoreControllerImpl
import com.norbenix.figma.repospec.spec.StoreSpec
import java.time.LocalDateTime

/**
 * Removes the current user's reaction of this type and returns its id with the new collection. The
 * id comes from the original map and is empty when the user had none; the reaction handler stores
 * it so a rollback can re-add the reaction under the same id. A current user must be set, since it
 * is read with !!.
 */
private fun CommentReactionCollection.unselect(reactionType: SupportedReactions.Reaction): Pair<String, CommentReactionCollection> {
    val selections = this.userSelectedSet.toHashSet()
    selections.remove(reactionType.id)
    val user = UserDataStore.currentUser.value!!
    val updatedFrequencyMap = HashMap(this.reactionFrequencyMap)

    // Keeps every entry except the user's with this emoji; null when this type had no entries.
    val updatedFrequencySet = updatedFrequencyMap[reactionType.id]?.filterNot {
        it.emoji.contentEquals(reactionType.emoji) && it.user.id.contentEquals(user.id)
    }
    val priorId =
        this.reactionFrequencyMap[reactionType.id]?.firstOrNull {
            it.user.id.contentEquals(user.id) && it.emoji.contentEquals(
                reactionType.emoji
            )
        }?.id
            ?: ""
    updatedFrequencyMap[reactionType.id] = updatedFrequencySet
    return Pair(priorId, CommentReactionCollection(updatedFrequencyMap, selections))
}

/**
 * Adds a reaction by the current user and returns its id with the new collection. priorReactionId
 * lets a rollback restore a removed reaction under its old id; without it a random UUID becomes
 * the entry's id.
 */
private fun CommentReactionCollection.select(
    reactionType: SupportedReactions.Reaction,
    priorReactionId: String? = null
): Pair<String, CommentReactionCollection> {
    //If the user already has selected, then no-op.
    val user = UserDataStore.currentUser.value!!
    val selections = this.userSelectedSet.toHashSet()
    // No-op path: when the type is already selected and the user has an entry under it, the
    // unchanged collection is returned with that entry's id. If the set says selected but no entry
    // is found, it falls through and adds one.
    if (selections.contains(reactionType.id)) {
        reactionFrequencyMap[reactionType.id]?.firstOrNull { it.user.id.contentEquals(user.id) }?.id?.let { id ->
            return Pair(
                id, this
            )
        }
    }
    //Otherwise, select and increment
    selections.add(reactionType.id)
    // Example: map {like: [r1 by another user]} plus new entry n gives {like: [r1, n]}, and like
    // is added to the selected set.
    val updatedFrequencyMap = HashMap(this.reactionFrequencyMap)
    val newReaction = CommentReaction(
        priorReactionId
            ?: UUID.randomUUID().toString(),
        reactionType.emoji,
        CommentUser(user.id, user.handle, user.imageUrl)
    )
    val updatedList = mutableListOf<CommentReaction>().apply {
        updatedFrequencyMap[reactionType.id]?.let {
            addAll(it)
        }
        add(newReaction)
    }
    updatedFrequencyMap[reactionType.id] = updatedList
    return Pair(newReaction.id, CommentReactionCollection(updatedFrequencyMap, selections))
}

object CommentDataStore {

    /**
     * A factory, not a single instance: each call builds a fresh store definition whose reducer
     * receives the mutable builder and one transaction and routes it by subtype to the handlers
     * below.
     */
    val create: () -> DataStoreController<CommentStoreTransaction, CommentThreadCollection> = {
        val definition = StoreSpec<CommentStoreTransaction>()
            .spec<CommentThreadCollection, CommentThreadCollection.Builder>(CommentThreadCollection.Builder::class.java) { mutableState, transaction ->
                when (transaction) {
                    is CommentStoreTransaction.DeleteCommentTransaction -> handleDeleteTransaction(
                        mutableState,
                        transaction
                    )
                    is CommentStoreTransaction.UpdateCommentThread -> updateCommentThread(
                        mutableState,
                        transaction.threadId,
                        transaction.commentThreadUpdate
                    )
                    is CommentStoreTransaction.EditCommentTransaction -> handleEditCommentTransaction(
                        mutableState,
                        transaction
                    )
                    is CommentStoreTransaction.ReplyToThreadTransaction -> handleReplyToThreadTransaction(
                        mutableState,
                        transaction
                    )
                    is CommentStoreTransaction.ToggleReadStatusTransaction -> handleToggleReadStatusTransaction(
                        mutableState,
                        transaction
                    )
                    is CommentStoreTransaction.ToggleCommentReactionTransaction -> handleCommentToggleReactionTransaction(
                        mutableState,
                        transaction
                    )
                    is CommentStoreTransaction.ToggleResolvedStatusTransaction -> handleToggleResolvedStatusTransaction(
                        mutableState,
                        transaction
                    )
                }
            }
        definition
    }

    /**
     * Three-step resolve toggle on the thread's single optimisticState slot. Example: with
     * isResolved false, the optimistic step sets it to true and stores previousResolvedStatus
     * false; a rollback puts false back and clears the marker, while a commit only clears it.
     * Commit and rollback leave the thread as is when the slot holds another kind of state.
     */
    private fun handleToggleResolvedStatusTransaction(
        mutableState: CommentThreadCollection.Builder,
        transaction: CommentStoreTransaction.ToggleResolvedStatusTransaction
    ) {
        val thread = mutableState.threadMap[transaction.threadId]
            ?: return
        val updatedThread = when (transaction) {
            is CommentStoreTransaction.ToggleResolvedStatusTransaction.CommitToggleResolvedStatusTransaction -> {
                when (thread.optimisticState) {
                    is CommentThreadOptimisticState.ThreadIsResolved -> {
                        thread.copy(
                            optimisticState = null,
                        )
                    }
                    else -> {
                        // copy() yields an equal thread, so the write below changes nothing.
                        thread.copy()
                    }
                }
            }
            is CommentStoreTransaction.ToggleResolvedStatusTransaction.OptimisticallyToggleResolvedStatusTransaction -> {
                thread.copy(
                    isResolved = transaction.isResolved,
                    optimisticState = CommentThreadOptimisticState.ThreadIsResolved(
                        previousResolvedStatus = thread.isResolved,
                    )
                )
            }
            is CommentStoreTransaction.ToggleResolvedStatusTransaction.RollbackToggleResolvedStatusTransaction -> {
                when (val optimisticState = thread.optimisticState) {
                    is CommentThreadOptimisticState.ThreadIsResolved -> {
                        thread.copy(
                            isResolved = optimisticState.previousResolvedStatus,
                            optimisticState = null
                        )
                    }
                    else -> {
                        thread.copy()
                    }
                }
            }
        }
        mutableState.threadMap[transaction.threadId] = updatedThread
    }

    /**
     * Same pattern as the resolve toggle, using isReadByUser and ThreadIsRead. Because both
     * toggles share the optimisticState slot, starting one replaces a pending marker of the other,
     * whose later commit or rollback then takes the else branch.
     */
    private fun handleToggleReadStatusTransaction(
        mutableState: CommentThreadCollection.Builder,
        transaction: CommentStoreTransaction.ToggleReadStatusTransaction
    ) {
        val thread = mutableState.threadMap[transaction.threadId]
            ?: return
        val updatedThread = when (transaction) {
            is CommentStoreTransaction.ToggleReadStatusTransaction.CommitToggleReadStatusTransaction -> {
                when (thread.optimisticState) {
                    is CommentThreadOptimisticState.ThreadIsRead -> {
                        thread.copy(
                            optimisticState = null,
                        )
                    }
                    else -> {
                        thread.copy()
                    }
                }
            }
            is CommentStoreTransaction.ToggleReadStatusTransaction.OptimisticallyToggleReadStatusTransaction -> {
                thread.copy(
                    isReadByUser = transaction.targetReadStatus,
                    optimisticState = CommentThreadOptimisticState.ThreadIsRead(
                        previousReadStatus = thread.isReadByUser,
                    )
                )
            }
            is CommentStoreTransaction.ToggleReadStatusTransaction.RollbackToggleReadStatusTransaction -> {
                when (val optimisticState = thread.optimisticState) {
                    is CommentThreadOptimisticState.ThreadIsRead -> {
                        thread.copy(
                            isReadByUser = optimisticState.previousReadStatus,
                            optimisticState = null
                        )
                    }
                    else -> {
                        thread.copy()
                    }
                }
            }
        }
        mutableState.threadMap[transaction.threadId] = updatedThread
    }

    /**
     * Returns with no change when the thread or the comment is missing. The emoji must map to a
     * supported reaction, as it is read with !!. createReaction from the input sets the direction
     * both for the optimistic step and for its inverse in rollback.
     */
    private fun handleCommentToggleReactionTransaction(
        mutableState: CommentThreadCollection.Builder,
        transaction: CommentStoreTransaction.ToggleCommentReactionTransaction
    ) {
        val thread = mutableState.threadMap[transaction.input.threadId]
            ?: return
        val mutableThreadComments = thread.comments.toMutableList()
        // Only the first match becomes the target, but the replaceAll calls below swap every
        // comment equal to it.
        val findComments = thread.comments.filter { it.id == transaction.input.commentId }
        if (findComments.isEmpty()) {
            return
        }
        val targetComment = findComments[0]
        val selectedReaction =
            SupportedReactions.convertFromEmojiToReaction(transaction.input.emoji)!!
        val createReaction = transaction.input.createReaction

        when (transaction) {
            is CommentStoreTransaction.ToggleCommentReactionTransaction.OptimisticallyToggleCommentReaction -> {
                // The returned id is kept on the comment as transactionScopedReactionId: for a
                // removal it is the id of the removed reaction, for an add it is the id of the
                // user's entry.
                val result = if (createReaction) {
                    targetComment.reactions.select(selectedReaction)
                } else {
                    targetComment.reactions.unselect(selectedReaction)
                }

                val transactionScopedReactionId = result.first
                val newComment = targetComment.copy(
                    reactions = result.second,
                    optimisticState = CommentOptimisticState.CommentReactionToggled(
                        transactionScopedReactionId = transactionScopedReactionId
                    )
                )

                mutableThreadComments.replaceAll { mutableComment ->
                    if (mutableComment == targetComment) {
                        newComment
                    } else {
                        mutableComment
                    }
                }

                val newThread = thread.copy(
                    comments = mutableThreadComments
                )

                mutableState.threadMap[transaction.input.threadId] = newThread
            }
            is CommentStoreTransaction.ToggleCommentReactionTransaction.CommitToggleCommentReactionTransaction -> {
                // Commit only clears the marker; the reactions already hold the optimistic result.
                mutableThreadComments.replaceAll { mutableComment ->
                    if (mutableComment == targetComment) {
                        if (targetComment.optimisticState is CommentOptimisticState.CommentReactionToggled) {
                            targetComment.copy(
                                optimisticState = null
                            )
                        } else {
                            mutableComment
                        }
                    } else {
                        mutableComment
                    }
                }

                val newThread = thread.copy(
                    comments = mutableThreadComments
                )

                mutableState.threadMap[transaction.input.threadId] = newThread
            }
            is CommentStoreTransaction.ToggleCommentReactionTransaction.RollbackToggleCommentReaction -> {
                // Without a CommentReactionToggled marker there is nothing to undo. Example: the
                // user removed reaction r1, the optimistic step stored r1, and here select re-adds
                // the user's reaction under r1 rather than a fresh UUID.
                val optimisticState = targetComment.optimisticState
                if (optimisticState !is CommentOptimisticState.CommentReactionToggled) {
                    return
                }

                val result = if (createReaction) {
                    targetComment.reactions.unselect(selectedReaction)
                } else {
                    targetComment.reactions.select(
                        selectedReaction,
                        optimisticState.transactionScopedReactionId,
                    )
                }

                val oldComment = targetComment.copy(
                    reactions = result.second
                )

                mutableThreadComments.replaceAll { mutableComment ->
                    if (mutableComment == targetComment) {
                        oldComment
                    } else {
                        mutableComment
                    }
                }

                val newThread = thread.copy(
                    comments = mutableThreadComments
                )

                mutableState.threadMap[transaction.input.threadId] = newThread
            }
        }
    }

    /**
     * The optimistic step appends a placeholder reply under optimisticId; commit swaps it for the
     * server comment and rollback removes it. The thread is written back only at the end, so a
     * branch that returns early leaves the store unchanged.
     */
    private fun handleReplyToThreadTransaction(
        mutableState: CommentThreadCollection.Builder,
        transaction: CommentStoreTransaction.ReplyToThreadTransaction
    ) {
        var thread = mutableState.threadMap[transaction.threadId]
            ?: return

        val optimisticComments = thread.comments

        when (transaction) {
            is CommentStoreTransaction.ReplyToThreadTransaction.OptimisticallyReplyToThreadTransaction -> {
                // With no current user no placeholder is added.
                val user = UserDataStore.currentUser.value
                    ?: return
                val currentUser = CommentUser(
                    id = user.id,
                    handle = user.handle,
                    profileImageUrl = user.imageUrl
                )
                val optimisticState = CommentOptimisticState.CommentIsNewReply
                // Example: if the last comment has orderId 4, the placeholder gets 5, and a null
                // orderId stays null. pageId comes from the first comment, so the thread needs at
                // least one comment.
                val newReply = Comment(
                    id = transaction.optimisticId, // reply comment new id
                    author = currentUser, // current user
                    createdAt = LocalDateTime.now(),
                    reactions = CommentReactionCollection(
                        reactionFrequencyMap = emptyMap(),
                        userSelectedSet = emptySet()
                    ), // no reactions yet
                    message = transaction.messagePayload.messageMeta.map {
                        with(ResponseDataConverter) { it.toCommentContent() }
                    }, // actual input
                    rootCommentId = thread.rootCommentId,
                    pageId = thread.comments[0].pageId,
                    orderId = thread.comments.last().orderId?.plus(1),
                    optimisticState = optimisticState // special state to remove in commit
                )

                val updatedOptimisticComments = optimisticComments.toMutableList().apply {
                    add(newReply)
                }

                thread = thread.copy(
                    comments = updatedOptimisticComments
                )
            }
            is CommentStoreTransaction.ReplyToThreadTransaction.CommitReplyToThreadTransaction -> {
                // If the server comment's id is already in the list, the comments are left as they
                // are.
                val containTargetReply = optimisticComments.any { it.id == transaction.comment.id }
                if (!containTargetReply) {
                    val updatedOptimisticComments = optimisticComments
                        .filter {
                            it.id != transaction.optimisticId
                        }.toMutableList().apply {
                            add(transaction.comment)
                        }
                    thread = thread.copy(
                        comments = updatedOptimisticComments,
                    )
                }
            }
            is CommentStoreTransaction.ReplyToThreadTransaction.RollbackReplyToThreadTransaction -> {
                val filterOptimisticComments = optimisticComments
                    .filter {
                        it.id != transaction.optimisticId
                    }
                thread = thread.copy(
                    comments = filterOptimisticComments.toMutableList(),
                )
            }
        }

        mutableState.threadMap[transaction.threadId] = thread
    }

    /**
     * Returns unchanged when the thread or the comment is missing. The optimistic step replaces
     * the message and keeps the whole prior comment in CommentIsEdited.oldState, so a rollback
     * restores every field; commit replaces the comment with the server copy.
     */
    private fun handleEditCommentTransaction(
        mutableState: CommentThreadCollection.Builder,
        transaction: CommentStoreTransaction.EditCommentTransaction
    ) {
        val thread = mutableState.threadMap[transaction.threadId]
            ?: return
        var targetComment = thread.comments.find {
            it.id == transaction.commentId
        } ?: return

        when (transaction) {
            is CommentStoreTransaction.EditCommentTransaction.CommitEditCommentTransaction -> {
                targetComment = transaction.comment
            }
            is CommentStoreTransaction.EditCommentTransaction.OptimisticallyEditCommentTransaction -> {
                targetComment = targetComment.copy(
                    message = transaction.messagePayload.messageMeta.map {
                        with(ResponseDataConverter) { it.toCommentContent() }
                    },
                    optimisticState = CommentOptimisticState.CommentIsEdited(
                        oldState = targetComment
                    )
                )
            }
            is CommentStoreTransaction.EditCommentTransaction.RollbackEditCommentTransaction -> {
                // A rollback without a CommentIsEdited marker keeps the current comment.
                when (val optimisticState = targetComment.optimisticState) {
                    is CommentOptimisticState.CommentIsEdited -> targetComment =
                        optimisticState.oldState
                    else -> {}
                }
            }
        }

        // Writes the result back by id, so every comment with that id gets the new value.
        val updatedThread = thread.copy(
            comments = (thread.comments.map { comment ->
                if (comment.id == transaction.commentId) {
                    targetComment
                } else {
                    comment
                }
            })
        )
        mutableState.threadMap[transaction.threadId] = updatedThread
    }

    private fun handleDeleteTransaction(
        mutableState: CommentThreadCollection.Builder,
        transaction: CommentStoreTransaction.DeleteCommentTransaction
    ) {
        val thread = mutableState.threadMap[transaction.threadId]
            ?: return

        val targetCommentId = transaction.commentId

        // Commit for the root comment removes the thread from both the map and the order list.
        if (
            transaction is CommentStoreTransaction.DeleteCommentTransaction.CommitDeletionTransaction
            && thread.rootCommentId == targetCommentId
        ) {
            mutableState.threadMap.remove(transaction.threadId)
            mutableState.threadOrder.remove(transaction.threadId)
            return
        }

        val updatedThread = when(transaction) {
            is CommentStoreTransaction.DeleteCommentTransaction.OptimisticallyDeleteTransaction -> {
                // For the root, the thread is only marked ThreadIsDeleted and stays in place for a
                // possible rollback; any other comment is marked CommentIsDeleted but kept in the
                // list.
                if (thread.rootCommentId == targetCommentId) {
                    thread.copy(optimisticState = CommentThreadOptimisticState.ThreadIsDeleted)
                } else {
                    val optimisticallyDeletedComments = thread.comments.map {
                        if (targetCommentId == it.id) {
                            it.copy(optimisticState = CommentOptimisticState.CommentIsDeleted)
                        } else {
                            it
                        }
                    }
                    thread.copy(comments = optimisticallyDeletedComments)
                }
            }
            is CommentStoreTransaction.DeleteCommentTransaction.CommitDeletionTransaction -> {
                // Commit for a reply drops it from the list.
                val removeDeletedComments = thread.comments.filter {
                    targetCommentId != it.id
                }
                thread.copy(comments = removeDeletedComments)
            }
            is CommentStoreTransaction.DeleteCommentTransaction.RollbackDeletionTransaction -> {
                // Rollback sets the thread's or comment's optimisticState to null, whatever kind
                // of marker it held.
                if (thread.rootCommentId == targetCommentId) {
                    thread.copy(optimisticState = null)
                } else {
                    val revertOptimisticDeletedComments = thread.comments.map {
                        if (targetCommentId == it.id) {
                            it.copy(optimisticState = null)
                        } else {
                            it
                        }
                    }
                    thread.copy(comments = revertOptimisticDeletedComments)
                }
            }
        }
        mutableState.threadMap[transaction.threadId] = updatedThread
    }

    /**
     * Applies a live thread event; rootCommentId is the thread id carried by UpdateCommentThread
     * and serves as the map key. An updated thread is rebuilt from server data by CommentHelper
     * and replaces the stored copy, along with any optimistic markers on it, and is taken out of
     * deletedThreads.
     */
    private fun updateCommentThread(
        state: CommentThreadCollection.Builder,
        rootCommentId: String,
        update: CommentThreadUpdateEvent
    ) {
        when (update) {
            is CommentThreadUpdateEvent.CommentThreadUpdated -> {
                val threadData = update.threadData
                val thread = CommentHelper.createCommentThread(threadData)
                state.threadMap[rootCommentId] = thread
                state.deletedThreads -= rootCommentId
            }
            is CommentThreadUpdateEvent.CouldNotRetrieveThread -> {
                // DELETED and NOT_FOUND drop the thread and record its id in deletedThreads; any
                // other status keeps whatever is stored.
                when (update.reason) {
                    CommentThreadLookupStatus.DELETED, CommentThreadLookupStatus.NOT_FOUND -> {
                        state.threadMap.remove(rootCommentId)
                        state.deletedThreads += rootCommentId
                    }
                    else -> {
                        // not a reason to drop the thread
                    }
                }
            }
        }
    }
}
