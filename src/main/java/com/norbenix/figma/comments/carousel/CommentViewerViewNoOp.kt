package com.norbenix.figma.comments.carousel

/** Close callback that does nothing. */
internal object CommentViewerViewNoOp : () -> Unit {
    /**
     * Has no side effects, so it can be invoked repeatedly or never.
     */
    override fun invoke() = Unit
}
