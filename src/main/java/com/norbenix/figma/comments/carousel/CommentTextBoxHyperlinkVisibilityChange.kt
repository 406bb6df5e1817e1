/*
 * Reports the hyperlink dialog's new visibility to the caller. When the dialog closes, it launches
 * a coroutine that puts focus back on the text box after a short pause.
 */
package com.norbenix.figma.comments.carousel

import androidx.compose.ui.focus.FocusRequester

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class CommentTextBoxHyperlinkVisibilityChange(
    private val onHyperlinkDialogVisibilityChanged: (Boolean) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val focusRequester: FocusRequester,
) : (Boolean) -> Unit {
    override operator fun invoke(isActive: Boolean) {
        onHyperlinkDialogVisibilityChanged(isActive)
        if (!isActive) {
            // Wait briefly before requesting focus again
            coroutineScope.launch {
                // A 300 ms pause comes before the focus request; if the scope is cancelled during
                // this pause, focus is never requested.
                delay(300)
                focusRequester.requestFocus()
            }
        }
    }
}
