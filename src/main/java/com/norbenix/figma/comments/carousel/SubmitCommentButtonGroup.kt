/*
 * Draws the composer's cancel and send buttons in a row, 4dp apart. Cancel has no state of its own
 * and hands its click straight to the caller. Send's state is worked out again on each
 * recomposition from the field text and the viewer mode.
 */
package com.norbenix.figma.comments.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.norbenix.figma.comments.viewer.CommentViewerConfig
import com.norbenix.figma.compose.designsystem.ui.text.TextFieldButtonStyles
import com.norbenix.figma.compose.designsystem.ui.text.UITextFieldButton
import com.norbenix.figma.compose.designsystem.ui.text.UITextFieldButtonState
import com.norbenix.figma.compose.designsystem.ui.text.UITextFieldValueWithMentions

/**
 * Cancel and send buttons of the comment composer. Send is disabled while the text is blank or a
 * submission is running.
 */
@Composable
internal fun SubmitCommentButtonGroup(
    mentions: UITextFieldValueWithMentions,
    commentViewerConfig: CommentViewerConfig,
    onCancelClick: () -> Unit,
    onSubmitClick: () -> Unit,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        UITextFieldButton(
            buttonStyle = TextFieldButtonStyles.cancel(),
            onClick = onCancelClick,
        )
        // Whitespace-only text counts as blank, so "  " keeps send DISABLED. Every mode other than
        // Submitting, including Closed or EditingComment, leaves send enabled once there is
        // non-blank text.
        UITextFieldButton(
            buttonStyle = TextFieldButtonStyles.send(),
            buttonState = if (mentions.field.text.isNotBlank() && commentViewerConfig != CommentViewerConfig.Submitting) {
                UITextFieldButtonState.ENABLED
            } else {
                UITextFieldButtonState.DISABLED
            },
            onClick = onSubmitClick,
        )
    }
}
