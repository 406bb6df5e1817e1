/*
 * No-op callback that discards every plain text string it receives.
 */
package com.norbenix.figma.comments.carousel

internal object CommentTextBoxOnTextChange : (String) -> Unit {
    override fun invoke(p1: String) = Unit
}
