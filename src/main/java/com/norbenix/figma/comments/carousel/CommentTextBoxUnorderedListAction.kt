/*
 * Applies an unordered list style to a given range of the captured text field value. It then hands
 * the caller two things: the styles computed from the new value and the new value itself.
 */
package com.norbenix.figma.comments.carousel

import androidx.compose.ui.text.TextRange

import com.norbenix.figma.compose.designsystem.ui.text.RichTextListItem
import com.norbenix.figma.compose.designsystem.ui.text.SelectedRichTextStyles
import com.norbenix.figma.compose.designsystem.ui.text.UITextFieldValueWithMentions
import com.norbenix.figma.compose.designsystem.ui.text.applyListStyle
import com.norbenix.figma.compose.designsystem.ui.text.getSelectedRichTextStyles

internal class CommentTextBoxUnorderedListAction(
    private val textFieldValue: UITextFieldValueWithMentions,
    private val onSelectedRichTextStylesChanged: (SelectedRichTextStyles) -> Unit,
    private val onTextFieldValueChanged: (UITextFieldValueWithMentions) -> Unit,
) : (Boolean, TextRange) -> Unit {
    /**
     * isToggled is never read, so turning the button on or off applies the same unordered list
     * style.
     */
    override operator fun invoke(isToggled: Boolean, textRange: TextRange) {
        // The captured value is the input here; the result is a separate value passed to the
        // callbacks.
        textFieldValue
            .applyListStyle(
                textRange = textRange,
                listStyle = RichTextListItem.Unordered,
            )
            .let { newTextFieldValue ->
                onSelectedRichTextStylesChanged(
                    newTextFieldValue.getSelectedRichTextStyles(),
                )
                // The styles sent above come from the new value, not the captured one, and they
                // are reported before the value itself.
                onTextFieldValueChanged(newTextFieldValue)
            }
    }
}
