package com.norbenix.figma.comments.models

/**
 * Interface for decoding comment model into [Comment].
 */
interface CanonicalCommentProvider {
    /**
     * The result is non-null, so every implementer must produce a [Comment] with no absent case.
     */
    fun toComment(): Comment
}
