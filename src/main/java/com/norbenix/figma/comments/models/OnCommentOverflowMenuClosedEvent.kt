package com.norbenix.figma.comments.models

/**
 * Events triggered on overflow menu close.
 */
sealed class OnCommentOverflowMenuClosedEvent {
  /** User selected to edit comment. */
  class EditComment(val comment: Comment) : OnCommentOverflowMenuClosedEvent()

  /** Overflow menu was closed, but no user-specified event was triggered. */
  object Closed : OnCommentOverflowMenuClosedEvent()

  /** Deleting comment. */
  object CommentDeleted: OnCommentOverflowMenuClosedEvent()
}
