/*
 * Accepts a text value with mentions and ignores it, so calls to it have no effect.
 */
package com.norbenix.figma.comments.carousel

import com.norbenix.figma.compose.designsystem.ui.text.UITextFieldValueWithMentions

internal object EmptyMentionsHandler : (UITextFieldValueWithMentions) -> Unit {
    override fun invoke(p1: UITextFieldValueWithMentions) {}
}
