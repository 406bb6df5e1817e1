package com.norbenix.figma.comments.models

/**
 * UI model for user information such as their handle and profile image.
 */
data class CommentUser(
  val id: String,
  val handle: String,
  val profileImageUrl: String? = null,
  val email: String? = null,
)
