package com.norbenix.figma.comments.models

/**
 * Data object that represents a root comment for a comment composer.
 */
data class CommentComposerModel(
    val rootComment: Comment,
)
