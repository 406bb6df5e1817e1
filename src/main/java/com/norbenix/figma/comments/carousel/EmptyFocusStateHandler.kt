/*
 * A focus callback that discards every FocusState it receives and does nothing.
 */
package com.norbenix.figma.comments.carousel

import androidx.compose.ui.focus.FocusState

internal object EmptyFocusStateHandler : (FocusState) -> Unit {
    override fun invoke(p1: FocusState) {}
}
