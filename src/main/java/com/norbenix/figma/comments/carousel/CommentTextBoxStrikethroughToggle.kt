/*
 * Turns the strikethrough button's Boolean toggle into a call to onTextFormattingButtonClicked
 * with the STRIKETHROUGH format. It passes along the text value, the selected styles and both
 * change callbacks, all fixed at construction.
 */
package com.norbenix.figma.comments.carousel

import com.norbenix.figma.compose.designsystem.ui.text.RichTextFormatting
import com.norbenix.figma.compose.designsystem.ui.text.SelectedRichTextStyles
import com.norbenix.figma.compose.designsystem.ui.text.UITextFieldValueWithMentions

internal class CommentTextBoxStrikethroughToggle(
    private val textFieldValue: UITextFieldValueWithMentions,
    private val selectedRichTextStyles: SelectedRichTextStyles,
    private val onTextFieldValueChanged: (UITextFieldValueWithMentions) -> Unit,
    private val onSelectedRichTextStylesChanged: (SelectedRichTextStyles) -> Unit,
) : (Boolean) -> Unit {
    /**
     * Each call works from the text value and styles captured at construction, not from anything
     * read at call time.
     */
    override operator fun invoke(isToggled: Boolean) = onTextFormattingButtonClicked(
        isActive = isToggled,
        format = RichTextFormatting.Format.STRIKETHROUGH,
        textFieldValue = textFieldValue,
        selectedRichTextStyles = selectedRichTextStyles,
        onTextFieldValueChanged = onTextFieldValueChanged,
        onSelectedRichTextStylesChanged = onSelectedRichTextStylesChanged,
    )
}
