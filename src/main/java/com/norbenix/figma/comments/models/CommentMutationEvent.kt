/*
 * Outcomes of comment mutations: resolve outcomes carry the thread id, a failed delete carries an
 * isRoot flag, and NoOp carries nothing.
 */
package com.norbenix.figma.comments.models

sealed class CommentMutationEvent {
  class DeleteFailed(val isRoot: Boolean) : CommentMutationEvent()

  class OptimisticReplySucceeded : CommentMutationEvent()

  class CommentThreadResolved(val threadId: String) : CommentMutationEvent()

  class ResolveCommentThreadFailed(val threadId: String) : CommentMutationEvent()

  object NoOp : CommentMutationEvent()
}
