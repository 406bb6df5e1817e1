/*
 * Cancels editing by clearing focus from the focused element first, then calling the caller's
 * onCancel callback.
 */
package com.norbenix.figma.comments.carousel

import androidx.compose.ui.focus.FocusManager

internal class CommentTextBoxCancelAction(
    private val focusManager: FocusManager,
    private val onCancel: () -> Unit,
) : () -> Unit {
    override operator fun invoke() {
        focusManager.clearFocus()
        onCancel()
    }
}
