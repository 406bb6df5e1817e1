package com.norbenix.figma.comments.models

// used as an input for a comment thread subscription
data class CommentThreadSubscriptionInput(
  val fileKey: String,
  val threadId: String
)
