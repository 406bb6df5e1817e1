/*
 * Groups mutation inputs; the one shown holds a comment reaction's file, thread, comment, emoji
 * and two flags.
 */
package com.norbenix.figma.network.models

/**
 * Input models for mutations.
 */
public object MutationInputModels {

  data class CommentReactionToggleInput(
    val fileKey: String,
    val threadId: String,
    val commentId: String,
    val emoji: String,
    val isFromPrototype: Boolean,
    val createReaction: Boolean,
  )
}
