/*
 * Submits the text field value captured at construction through onSubmit, then clears focus.
 */
package com.norbenix.figma.comments.carousel

import androidx.compose.ui.focus.FocusManager

import com.norbenix.figma.compose.designsystem.ui.text.UITextFieldValueWithMentions

internal class CommentTextBoxSubmitAction(
    private val onSubmit: (UITextFieldValueWithMentions) -> Unit,
    private val textFieldValue: UITextFieldValueWithMentions,
    private val focusManager: FocusManager,
) : () -> Unit {
    override operator fun invoke() {
        onSubmit(textFieldValue)
        // This runs only after onSubmit returns; if onSubmit throws, focus stays where it is.
        focusManager.clearFocus()
    }
}
