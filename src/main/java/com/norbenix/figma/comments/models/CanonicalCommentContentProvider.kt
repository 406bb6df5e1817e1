package com.norbenix.figma.comments.models

/**
 * Interface for decoding comment content into [CommentContent].
 */
interface CanonicalCommentContentProvider {
    /**
     * Unlike the other providers, this result is nullable, so callers must handle a missing
     * [CommentContent].
     */
    fun toCommentContent(): CommentContent?
}
