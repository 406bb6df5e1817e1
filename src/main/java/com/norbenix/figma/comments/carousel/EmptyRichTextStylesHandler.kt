/*
 * Takes the selected rich text styles and ignores them, so calling it changes no state.
 */
package com.norbenix.figma.comments.carousel

import com.norbenix.figma.compose.designsystem.ui.text.SelectedRichTextStyles

internal object EmptyRichTextStylesHandler : (SelectedRichTextStyles) -> Unit {
    override fun invoke(p1: SelectedRichTextStyles) {}
}
