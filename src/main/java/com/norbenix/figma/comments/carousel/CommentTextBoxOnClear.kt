/*
 * No-op clear callback that ignores every call and returns Unit.
 */
package com.norbenix.figma.comments.carousel

internal object CommentTextBoxOnClear : () -> Unit {
    override fun invoke() = Unit
}
