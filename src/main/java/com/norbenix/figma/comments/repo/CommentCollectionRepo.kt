/*
 * Builds one comment data store on first use and wires a subscription controller and several
 * mutation controllers to that same instance, exposing the store's thread state and applied
 * transactions as Flows. Live thread updates arrive through the subscription spec and are wrapped
 * as UpdateCommentThread transactions. Each mutation spec supplies a before transaction that
 * changes the store optimistically, the network call, and success and fail transactions that
 * commit or roll back that change. Every member is lazy, so nothing is built until first read, and
 * destroy tears the whole set down.
 */
package com.norbenix.figma.comments.repo

import com.norbenix.figma.comments.models.CommentRepoConfig
import com.norbenix.figma.comments.models.CommentThreadCollection
import com.norbenix.figma.comments.models.CommentThreadSubscriptionInput
import com.norbenix.figma.comments.models.CommentKey
import com.norbenix.figma.comments.models.DeleteCommentMutationInput
import com.norbenix.figma.comments.repo.mutation.EditCommentMutation
import com.norbenix.figma.comments.repo.mutation.EditCommentMutationInput
import com.norbenix.figma.comments.repo.mutation.ReplyToCommentMutation
import com.norbenix.figma.comments.repo.mutation.ReplyToCommentMutationInput
import com.norbenix.figma.comments.repo.mutation.ToggleCommentReadMutationInput
import com.norbenix.figma.comments.repo.mutation.ToggleCommentReadStatusMutation
import com.norbenix.figma.comments.repo.mutation.ToggleCommentResolvedStatusMutation
import com.norbenix.figma.comments.repo.mutation.ToggleCommentResolvedStatusMutationInput
import com.norbenix.figma.network.api.FigmaApiController
import com.norbenix.figma.network.livegraph.interfaces.getLiveGraphConnectorImpl
import com.norbenix.figma.network.models.MutationInputModels
import com.norbenix.figma.repospec.api.DataStoreController
import com.norbenix.figma.repospec.api.MutationController
import com.norbenix.figma.repospec.api.SubscriptionController
import com.norbenix.figma.repospec.mutation.MutationControllerImpl
import com.norbenix.figma.repospec.spec.MutationSpec
import com.norbenix.figma.repospec.spec.SubscriptionSpec
import com.norbenix.figma.repospec.subscription.SubscriptionControllerImpl

import kotlinx.coroutines.flow.Flow

/**
 * Single point of entry to all Comment Data and actions
 * Constructor takes the repo config and sets up the Datastore and Controller objects used for caching and executing the logic.
 * This exposes Flows of the comment threads and transactions and provides an entry point to run mutations.
 */

class CommentCollectionRepo(val config: CommentRepoConfig) {

    /**
     * Created on first access from CommentDataStore.create; every flow and controller below reads
     * from or connects to this one instance, so they all see a single shared thread collection.
     */
    internal val commentDataStore: DataStoreController<CommentStoreTransaction, CommentThreadCollection> by lazy {
        CommentDataStore.create.invoke()
    }
    /**
     * Stream of the thread collection from the shared store's dataFlow.
     */
    val commentThreadsFlow: Flow<CommentThreadCollection> by lazy {
        commentDataStore.dataFlow()
    }
    /**
     * Stream of the transactions applied to the shared store, which includes the optimistic,
     * commit and rollback steps produced by the mutation controllers below.
     */
    val commentMutationFlow: Flow<CommentStoreTransaction> by lazy {
        commentDataStore.transactionFlow()
    }
    /**
     * Keys each subscription by file key and thread id; each result from the live connection is
     * wrapped in UpdateCommentThread for that thread id, which the store's reducer turns into a
     * rebuilt thread or a removal.
     */
    val commentThreadSubscriptionController: SubscriptionController<CommentThreadSubscriptionInput> by lazy {
        SubscriptionSpec<CommentThreadSubscriptionInput>().connect(commentDataStore) {
            withSpec(
            subscribe = { input -> getLiveGraphConnectorImpl().subscribeCommentThread(CommentKey(input.fileKey, input.threadId)) },
            unsubscribe = { input ->
                getLiveGraphConnectorImpl().unSubscribeCommentThread(
                    CommentKey(input.fileKey, input.threadId)
                )
            },
            transaction = { input, output -> CommentStoreTransaction.UpdateCommentThread(input.threadId, output) }
            )
        }
    }
    /**
     * Delete uses an optimistic, commit and rollback transaction set keyed by the comment id and
     * the root comment id, and the store treats a match on the root id as deleting the whole
     * thread. The fail step reads the comment id back from the prior transaction, which it casts
     * to OptimisticallyDeleteTransaction.
     */
    val deleteCommentMutationController: MutationController<DeleteCommentMutationInput> by lazy {
        MutationSpec<DeleteCommentMutationInput>().connect(commentDataStore) {
            withSpec(
            before = { input ->
                CommentStoreTransaction.DeleteCommentTransaction.OptimisticallyDeleteTransaction(
                    input.commentKey.commentId,
                    input.rootCommentId
                )
            },

            mutate = { input -> FigmaApiController.deleteComment(input.commentKey) },

            fail = { input, output, priorTransaction ->
                //Mutation failure, rollback using the prior txn.
                val previousTransaction =
                    priorTransaction as CommentStoreTransaction.DeleteCommentTransaction.OptimisticallyDeleteTransaction
                CommentStoreTransaction.DeleteCommentTransaction.RollbackDeletionTransaction(
                    previousTransaction.commentId,
                    input.rootCommentId
                )
            },

            success = { input, output ->
                CommentStoreTransaction.DeleteCommentTransaction.CommitDeletionTransaction(
                    input.commentKey.commentId,
                    input.rootCommentId
                )
            }
            )
        }
    }
    /**
     * Edit, reply, read and resolved mutations take their whole spec from the named mutation
     * objects and connect them to the same store.
     */
    val editCommentMutationController: MutationController<EditCommentMutationInput> by lazy {
        MutationSpec<EditCommentMutationInput>().connect(commentDataStore) { EditCommentMutation }
    }
    val replyToCommentMutationController: MutationController<ReplyToCommentMutationInput> by lazy {
        MutationSpec<ReplyToCommentMutationInput>().connect(commentDataStore) { ReplyToCommentMutation }
    }
    val toggleCommentReadStatusMutationController: MutationController<ToggleCommentReadMutationInput> by lazy {
        MutationSpec<ToggleCommentReadMutationInput>().connect(
            commentDataStore
        ) { ToggleCommentReadStatusMutation }
    }
    val toggleCommentResolvedStatusMutationController: MutationController<ToggleCommentResolvedStatusMutationInput> by lazy {
        MutationSpec<ToggleCommentResolvedStatusMutationInput>().connect(
            commentDataStore
        ) { ToggleCommentResolvedStatusMutation }
    }
    /**
     * The same reaction input drives every step: createReaction chooses which API call runs, and
     * the rollback transaction undoes the optimistic toggle using the reaction id recorded on the
     * comment.
     */
    val reactToCommentMutationController: MutationController<MutationInputModels.CommentReactionToggleInput> by lazy {
        MutationSpec<MutationInputModels.CommentReactionToggleInput>().connect(commentDataStore) {
            withSpec(
            before = { input ->
                CommentStoreTransaction.ToggleCommentReactionTransaction.OptimisticallyToggleCommentReaction(input)
            },

            mutate = { input ->
                if (input.createReaction) {
                    // createReaction true adds the user's reaction on the server; false removes
                    // it.
                    FigmaApiController.createCommentReaction(input)
                } else {
                    FigmaApiController.deleteCommentReaction(input)
                }
            },

            fail = { input, output, priorTransaction ->
                //Mutation failure, rollback using the input.
                CommentStoreTransaction.ToggleCommentReactionTransaction.RollbackToggleCommentReaction(input)
            },

            success = { input, output ->
                CommentStoreTransaction.ToggleCommentReactionTransaction.CommitToggleCommentReactionTransaction(input)
            }
            )
        }
    }

    /**
     * Tears down the store and every controller; reading each lazy property here builds any
     * controller not used so far before destroying it.
     */
    fun destroy() {
        commentDataStore.destroy()
        commentThreadSubscriptionController.destroy()
        deleteCommentMutationController.destroy()
        editCommentMutationController.destroy()
        replyToCommentMutationController.destroy()
        toggleCommentReadStatusMutationController.destroy()
        toggleCommentResolvedStatusMutationController.destroy()
        reactToCommentMutationController.destroy()
    }
}
