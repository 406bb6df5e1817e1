/*
 * Turns a chosen hyperlink into an edit of the comment text. The link is inserted into the text
 * value captured at construction, and then the listeners receive the new selected styles and the
 * new value.
 */
package com.norbenix.figma.comments.carousel

import com.norbenix.figma.compose.designsystem.ui.text.HyperlinkSelection
import com.norbenix.figma.compose.designsystem.ui.text.SelectedRichTextStyles
import com.norbenix.figma.compose.designsystem.ui.text.UITextFieldValueWithMentions
import com.norbenix.figma.compose.designsystem.ui.text.getSelectedRichTextStyles
import com.norbenix.figma.compose.designsystem.ui.text.withHyperlinkInsert

internal class CommentTextBoxHyperlinkInsertLambda(private val textFieldValue: UITextFieldValueWithMentions, private val onSelectedRichTextStylesChanged: (SelectedRichTextStyles) -> Unit, private val onTextFieldValueChanged: (UITextFieldValueWithMentions) -> Unit) : (HyperlinkSelection) -> Unit {
    override fun invoke(hyperlinkSelection: HyperlinkSelection) {
        // The field is a val, so every call inserts into the object passed at construction, not
        // into the result of an earlier call.
        val mentions = textFieldValue.withHyperlinkInsert(hyperlinkSelection.textRange, hyperlinkSelection.hyperlinkName, hyperlinkSelection.hyperlink)
        // Styles are reported before the value change, and both come from the same result.
        onSelectedRichTextStylesChanged(mentions.getSelectedRichTextStyles())
        onTextFieldValueChanged(mentions)
    }
}
