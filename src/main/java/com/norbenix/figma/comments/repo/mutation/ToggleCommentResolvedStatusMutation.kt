/*
 * Defines the optimistic flow for changing whether a comment thread is resolved. onBeforeMutation
 * turns the input into a transaction that applies the requested state locally. runMutation sends
 * the change through a shared API controller and suspends until the result arrives. Failure yields
 * a rollback transaction and success yields a commit transaction, and every transaction is keyed
 * by the thread id taken from the input.
 */
package com.norbenix.figma.comments.repo.mutation

import com.norbenix.figma.comments.repo.CommentStoreTransaction.ToggleResolvedStatusTransaction.CommitToggleResolvedStatusTransaction
import com.norbenix.figma.comments.repo.CommentStoreTransaction.ToggleResolvedStatusTransaction.OptimisticallyToggleResolvedStatusTransaction
import com.norbenix.figma.comments.repo.CommentStoreTransaction.ToggleResolvedStatusTransaction.RollbackToggleResolvedStatusTransaction
import com.norbenix.figma.network.api.FigmaApiController
import com.norbenix.figma.repospec.api.MutationDefinition

/**
 * The definition for the toggle a comment thread's resolution status mutation.
 */
object ToggleCommentResolvedStatusMutation : MutationDefinition<
    ToggleCommentResolvedStatusMutationInput,
    Unit,
    OptimisticallyToggleResolvedStatusTransaction,
    RollbackToggleResolvedStatusTransaction,
    CommitToggleResolvedStatusTransaction,
    > {

  /**
   * Built on first use and then reused by every call, because the enclosing object is a singleton.
   */
  private val resolveCommentApiController: ResolveCommentApiController by lazy {
    ResolveCommentApiController()
  }

  override fun onBeforeMutation(
      input: ToggleCommentResolvedStatusMutationInput,
  ): OptimisticallyToggleResolvedStatusTransaction {
    // isResolved is the target state, not a flip of the current one, so applying it twice gives
    // the same result.
    return OptimisticallyToggleResolvedStatusTransaction(
        threadId = input.commentThreadId,
        isResolved = input.isResolved,
    )
  }

  override suspend fun runMutation(
      input: ToggleCommentResolvedStatusMutationInput,
  ): FigmaApiController.ApiResult<Unit> {
    // runMutationAsync starts the request, and await suspends this coroutine until its ApiResult
    // is ready.
    return resolveCommentApiController
        .runMutationAsync(input)
        .await()
  }

  override fun onMutationFail(
      input: ToggleCommentResolvedStatusMutationInput,
      output: FigmaApiController.ApiResult<Unit>,
      priorTransaction: OptimisticallyToggleResolvedStatusTransaction,
  ): RollbackToggleResolvedStatusTransaction {
    // The rollback carries only the thread id, so it relies on the store to know which optimistic
    // change to undo.
    return RollbackToggleResolvedStatusTransaction(threadId = input.commentThreadId)
  }

  override fun onMutationSuccess(
      input: ToggleCommentResolvedStatusMutationInput,
      output: Unit,
  ): CommitToggleResolvedStatusTransaction {
    // Confirms the optimistic change for this thread, and the Unit output carries no data.
    return CommitToggleResolvedStatusTransaction(threadId = input.commentThreadId)
  }
}
