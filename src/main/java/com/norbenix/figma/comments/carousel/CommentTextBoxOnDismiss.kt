/*
 * No-op dismiss callback that does nothing and returns Unit.
 */
package com.norbenix.figma.comments.carousel

internal object CommentTextBoxOnDismiss : () -> Unit {
    override fun invoke() = Unit
}
