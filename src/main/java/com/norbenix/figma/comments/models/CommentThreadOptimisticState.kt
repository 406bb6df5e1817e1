package com.norbenix.figma.comments.models

/**
 * Data class representing a temporary state of a thread after user action.
 */
sealed class CommentThreadOptimisticState {
  // Optimistic state of marking a thread as "read"
  data class ThreadIsRead(val previousReadStatus: Boolean) : CommentThreadOptimisticState()

  // Optimistic state of marking a thread as "resolved"
  data class ThreadIsResolved(val previousResolvedStatus: Boolean) : CommentThreadOptimisticState()

  // Optimistic state for deleting a thread
  object ThreadIsDeleted : CommentThreadOptimisticState()
}
