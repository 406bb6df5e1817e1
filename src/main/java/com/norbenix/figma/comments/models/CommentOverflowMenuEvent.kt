/*
 * Opens a comment's overflow menu, by comment id, or closes it.
 */
package com.norbenix.figma.comments.models

sealed class CommentOverflowMenuEvent {
  class Open(val commentId: String) : CommentOverflowMenuEvent()

  object Close : CommentOverflowMenuEvent()
}
