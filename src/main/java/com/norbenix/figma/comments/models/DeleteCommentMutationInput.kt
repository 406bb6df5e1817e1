package com.norbenix.figma.comments.models

/**
 * Used as the data input for the delete comment mutation when the user delete the comment.
 */
data class DeleteCommentMutationInput(
  val commentKey: CommentKey,
  val rootCommentId: String,
)
