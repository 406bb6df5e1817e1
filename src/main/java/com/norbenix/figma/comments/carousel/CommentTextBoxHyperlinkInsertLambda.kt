package com.norbenix.figma.comments.carousel

import com.norbenix.figma.compose.designsystem.ui.text.HyperlinkSelection
import com.norbenix.figma.compose.designsystem.ui.text.SelectedRichTextStyles
import com.norbenix.figma.compose.designsystem.ui.text.UITextFieldValueWithMentions
import com.norbenix.figma.compose.designsystem.ui.text.getSelectedRichTextStyles_FDrldGo
import com.norbenix.figma.compose.designsystem.ui.text.withHyperlinkInsert_M8tDOmk

internal class CommentTextBoxHyperlinkInsertLambda(private val textFieldValue: UITextFieldValueWithMentions, private val onSelectedRichTextStylesChanged: (SelectedRichTextStyles) -> Unit, private val onTextFieldValueChanged: (UITextFieldValueWithMentions) -> Unit) : (HyperlinkSelection) -> Unit {
    override fun invoke(hyperlinkSelection: HyperlinkSelection) {
        // Inserts the link over the selection's range. Both callbacks below receive the new value,
        // not the captured textFieldValue.
        val mentions = withHyperlinkInsert_M8tDOmk(textFieldValue, hyperlinkSelection.textRange_d9O1mEE, hyperlinkSelection.hyperlinkName, hyperlinkSelection.hyperlink)
        // Styles are reported before the updated text value is pushed.
        onSelectedRichTextStylesChanged(getSelectedRichTextStyles_FDrldGo(mentions))
        onTextFieldValueChanged(mentions)
    }
}
