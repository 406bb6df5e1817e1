/*
 * No-op callback that discards every selected rich text styles update it receives.
 */
package com.norbenix.figma.comments.carousel

import com.norbenix.figma.compose.designsystem.ui.text.SelectedRichTextStyles

internal object CommentTextBoxOnStylesChange : (SelectedRichTextStyles) -> Unit {
    override fun invoke(p1: SelectedRichTextStyles) = Unit
}
