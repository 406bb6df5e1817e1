/*
 * Accepts a text value with mentions and drops it without reading or storing anything.
 */
package com.norbenix.figma.comments.carousel

import com.norbenix.figma.compose.designsystem.ui.text.UITextFieldValueWithMentions

internal object EmptyTextFieldValueHandler : (UITextFieldValueWithMentions) -> Unit {
    override fun invoke(p1: UITextFieldValueWithMentions) {}
}
