/*
 * Request to set one thread's read status: true marks it read, false marks it unread.
 */
package com.norbenix.figma.comments.repo.mutation

data class ToggleCommentReadMutationInput(
    val fileKey: String,
    val threadId: String,
    val targetReadStatus: Boolean
)
