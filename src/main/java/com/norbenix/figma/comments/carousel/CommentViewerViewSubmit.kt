/*
 * Binds a view model and a text value with mentions into a no-argument callback that submits that
 * value.
 */
package com.norbenix.figma.comments.carousel

import com.norbenix.figma.comments.viewer.CommentViewerViewModel
import com.norbenix.figma.compose.designsystem.ui.text.UITextFieldValueWithMentions

/**
 * Submits [mentions] as the current text box content.
 */
internal class CommentViewerViewSubmit(
    private val viewModel: CommentViewerViewModel,
    private val mentions: UITextFieldValueWithMentions
) : () -> Unit {
    /**
     * Each call submits the same captured value again.
     */
    override fun invoke() = viewModel.submitTextBoxContent(mentions)
}
