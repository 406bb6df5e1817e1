/*
 * No-op callback that ignores every text field value with mentions it receives.
 */
package com.norbenix.figma.comments.carousel

import com.norbenix.figma.compose.designsystem.ui.text.UITextFieldValueWithMentions

internal object CommentTextBoxOnValueChange : (UITextFieldValueWithMentions) -> Unit {
    override fun invoke(p1: UITextFieldValueWithMentions) = Unit
}
