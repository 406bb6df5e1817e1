/*
 * No-op focus listener that ignores every focus state it receives.
 */
package com.norbenix.figma.comments.carousel

import androidx.compose.ui.focus.FocusState

internal object CommentTextBoxOnFocusChange : (FocusState) -> Unit {
    override fun invoke(p1: FocusState) = Unit
}
