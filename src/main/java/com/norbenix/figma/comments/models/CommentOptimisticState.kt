/*
 * Optimistic states of a comment: an edit keeps the prior Comment as oldState, and a reaction
 * toggle keeps its transaction-scoped reaction id.
 */
package com.norbenix.figma.comments.models

sealed class CommentOptimisticState {
  object CommentIsDeleted : CommentOptimisticState()

  class CommentIsEdited(val oldState: Comment) : CommentOptimisticState()

  object CommentIsNewReply : CommentOptimisticState()

  class CommentReactionToggled(val transactionScopedReactionId: String) :
      CommentOptimisticState()
}
