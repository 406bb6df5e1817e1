package com.norbenix.figma.comments.carousel

import com.norbenix.figma.compose.designsystem.ui.text.RichTextFormatting
import com.norbenix.figma.compose.designsystem.ui.text.SelectedRichTextStyles
import com.norbenix.figma.compose.designsystem.ui.text.UITextFieldButtonState

/**
 * A rich text comment class for the states of buttons of rich text formatting.
 */
data class RichTextCommentButtonStates(
    val hyperlinkButtonState: UITextFieldButtonState = UITextFieldButtonState.ENABLED,
    val boldTextButtonState: UITextFieldButtonState = UITextFieldButtonState.ENABLED,
    val italicizeTextButtonState: UITextFieldButtonState = UITextFieldButtonState.ENABLED,
    val strikethroughTextButtonState: UITextFieldButtonState = UITextFieldButtonState.ENABLED,
    val unorderedListButtonState: UITextFieldButtonState = UITextFieldButtonState.ENABLED,
    val orderedListButtonState: UITextFieldButtonState = UITextFieldButtonState.ENABLED
) {
    /**
     * Build a [RichTextCommentButtonStates] from a [SelectedRichTextStyles]. This provides the following logic around
     * the states of the rich text buttons:
     *
     * - If there is an existing hyperlink applied to the selection, the hyperlink button is selected and the
     * bold/italic/strikethrough buttons are disabled.
     * - Otherwise, the bold/italic/strikethrough buttons are selected when their format is applied, and enabled if not.
     * - The list buttons stay enabled.
     */
    companion object {
        /**
         * The hyperlink check comes first. When the selection holds a link, any bold, italic or
         * strikethrough formats that are applied are ignored, and the list buttons keep their
         * ENABLED defaults.
         */
        fun fromSelectedRichTextStyles(selectedRichTextStyles: SelectedRichTextStyles) =
            if (selectedRichTextStyles.hyperlinkSelection != null) {
                // If there is an existing hyperlink in the selection, treat the current selection as an existing link:
                // the hyperlink button is selected and bold/italic/strikethrough are disabled.
                RichTextCommentButtonStates(
                    hyperlinkButtonState = UITextFieldButtonState.SELECTED,
                    boldTextButtonState = UITextFieldButtonState.DISABLED,
                    italicizeTextButtonState = UITextFieldButtonState.DISABLED,
                    strikethroughTextButtonState = UITextFieldButtonState.DISABLED,
                )
            } else {
                // With no link, the hyperlink and list buttons keep their ENABLED defaults. Each
                // style button is SELECTED or ENABLED, never DISABLED. For example, with only BOLD
                // applied, bold is SELECTED while italic and strikethrough stay ENABLED.
                RichTextCommentButtonStates(
                    boldTextButtonState = selectedRichTextStyles.getButtonStateForFormat(RichTextFormatting.Format.BOLD),
                    italicizeTextButtonState =
                        selectedRichTextStyles.getButtonStateForFormat(RichTextFormatting.Format.ITALIC),
                    strikethroughTextButtonState =
                        selectedRichTextStyles.getButtonStateForFormat(RichTextFormatting.Format.STRIKETHROUGH),
                    // TODO: Handle list types once implemented
                )
            }

        /**
         * If a certain [RichTextFormatting.Format] is applied to the current document, returns
         * [UITextFieldButtonState.SELECTED]. Otherwise, returns [UITextFieldButtonState.ENABLED].
         */
        private fun SelectedRichTextStyles.getButtonStateForFormat(format: RichTextFormatting.Format) =
            if (textFormattingStyles.contains(format)) UITextFieldButtonState.SELECTED else UITextFieldButtonState.ENABLED
    }
}
