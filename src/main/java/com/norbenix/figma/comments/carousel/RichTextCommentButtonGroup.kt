/*
 * Lays out the comment composer's rich text toolbar as one row whose contents swap on a tray flag
 * remembered here. With the tray closed, the row shows the typography toggle, then mention and
 * hyperlink. With it open, the row shows the toggle, then five format buttons. Button states come
 * from the caller's RichTextCommentButtonStates, so this group only reports clicks and the caller
 * decides the new styling. The private FormattingButton turns each format click into the selected
 * flag the handlers take.
 */
package com.norbenix.figma.comments.carousel

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.norbenix.figma.compose.designsystem.ui.text.TextFieldButtonStyle
import com.norbenix.figma.compose.designsystem.ui.text.TextFieldButtonStyles
import com.norbenix.figma.compose.designsystem.ui.text.UITextFieldButton
import com.norbenix.figma.compose.designsystem.ui.text.UITextFieldButtonState

/**
 * Rich text buttons of the comment composer. The typography button opens a tray with the bold,
 * italic, strikethrough and list buttons in place of the mention and hyperlink buttons. Each
 * format callback gets whether its format is currently applied.
 */
@Composable
internal fun RichTextCommentButtonGroup(
    states: RichTextCommentButtonStates,
    onBoldTextClick: (Boolean) -> Unit,
    onItalicizeTextClick: (Boolean) -> Unit,
    onStrikethroughTextClick: (Boolean) -> Unit,
    onBulletedListClick: (Boolean) -> Unit,
    onNumberedListClick: (Boolean) -> Unit,
    onMentionClick: () -> Unit,
    onHyperlinkClick: () -> Unit,
    onFormattingButtonTrayVisibilityChanged: (Boolean) -> Unit,
) {
    // The tray flag lives only in this composition and is not saved, so it starts closed again
    // whenever the group re-enters composition. The caller learns of changes only through
    // onFormattingButtonTrayVisibilityChanged.
    var isFormattingTrayVisible by remember { mutableStateOf(false) }
    Row {
        // The flag is flipped before the callback runs, so the callback gets the new visibility:
        // tapping while the tray is closed reports true.
        UITextFieldButton(
            buttonStyle = TextFieldButtonStyles.typography(),
            buttonState = if (isFormattingTrayVisible) UITextFieldButtonState.SELECTED else UITextFieldButtonState.ENABLED,
            onClick = {
                isFormattingTrayVisible = !isFormattingTrayVisible
                onFormattingButtonTrayVisibilityChanged(isFormattingTrayVisible)
            },
        )
        if (isFormattingTrayVisible) {
            FormattingButton(TextFieldButtonStyles.boldText(), states.boldTextButtonState, onBoldTextClick)
            FormattingButton(TextFieldButtonStyles.italicizeText(), states.italicizeTextButtonState, onItalicizeTextClick)
            FormattingButton(
                TextFieldButtonStyles.strikethroughText(),
                states.strikethroughTextButtonState,
                onStrikethroughTextClick
            )
            // The bulleted and numbered buttons read the unordered and ordered list states
            // respectively.
            FormattingButton(TextFieldButtonStyles.bulletedList(), states.unorderedListButtonState, onBulletedListClick)
            FormattingButton(TextFieldButtonStyles.numberedList(), states.orderedListButtonState, onNumberedListClick)
        } else {
            // No buttonState is passed for mention, so it keeps UITextFieldButton's default. Only
            // the hyperlink button follows a state from the caller.
            UITextFieldButton(
                buttonStyle = TextFieldButtonStyles.mention(),
                onClick = onMentionClick,
            )
            UITextFieldButton(
                buttonStyle = TextFieldButtonStyles.hyperlink(),
                buttonState = states.hyperlinkButtonState,
                onClick = onHyperlinkClick,
            )
        }
    }
}

/**
 * A format button that reports whether it was selected when clicked.
 */
@Composable
private fun FormattingButton(
    buttonStyle: TextFieldButtonStyle,
    buttonState: UITextFieldButtonState,
    onClick: (Boolean) -> Unit,
) {
    // The state is captured at composition, so a click reports the state currently drawn: a button
    // shown SELECTED passes true, and any other state passes false.
    UITextFieldButton(
        buttonStyle = buttonStyle,
        buttonState = buttonState,
        onClick = { onClick(buttonState == UITextFieldButtonState.SELECTED) },
    )
}
