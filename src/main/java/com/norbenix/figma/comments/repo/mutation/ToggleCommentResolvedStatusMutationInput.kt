package com.norbenix.figma.comments.repo.mutation

/**
 * The input for the toggle a comment thread's resolution status mutation.
 *
 * @property fileKey The file key for this comment.
 * @property commentThreadId The comment thread ID.
 * @property isResolved Whether the comment thread is resolved.
 */
data class ToggleCommentResolvedStatusMutationInput(
  val fileKey: String,
  val commentThreadId: String,
  val isResolved: Boolean,
)
