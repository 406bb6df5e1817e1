/*
 * Records whether the composer has focus in shared state, then forwards the same focus event, so
 * the state is already set when the outer handler runs.
 */
package com.norbenix.figma.comments.carousel

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class ComposerFocusChangeLambda(private val isFocused: MutableState<Boolean>, private val onFocusEvent: (FocusState) -> Unit) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        isFocused.value = focusState.isFocused
        onFocusEvent(focusState)
    }
}
