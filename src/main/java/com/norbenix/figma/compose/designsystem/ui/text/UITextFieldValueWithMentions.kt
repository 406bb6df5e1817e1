/*
 * Bundles the text field value with its style spans and list spans, and by default uses a fresh
 * field and new span lists.
 */
package com.norbenix.figma.compose.designsystem.ui.text

import androidx.compose.ui.text.input.TextFieldValue

data class UITextFieldValueWithMentions(
    val field: TextFieldValue = TextFieldValue(),
    val styleSpans: RichTextFieldStyleSpanList = RichTextFieldStyleSpanList(),
    val listSpans: RichTextFieldStyleSpanList = RichTextFieldStyleSpanList()
)
