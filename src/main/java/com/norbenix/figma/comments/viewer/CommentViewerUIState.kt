package com.norbenix.figma.comments.viewer

import com.norbenix.figma.comments.models.CommentThreadViewerUIModel
import com.norbenix.figma.comments.models.CommentUser
import com.norbenix.figma.compose.designsystem.ui.text.SelectedRichTextStyles
import com.norbenix.figma.compose.designsystem.ui.text.UITextFieldValueWithMentions
import com.norbenix.figma.model.UiModel

/**
 * Snapshot of the view model's state that the comment thread viewer renders.
 */
data class CommentViewerUIState(
    val commentViewerConfig: CommentViewerConfig,
    val uiModel: UiModel<CommentThreadViewerUIModel>?,
    val textFieldValue: UITextFieldValueWithMentions,
    val selectedRichTextStyles: SelectedRichTextStyles,
    val userMatchesForMentionIntent: List<CommentUser>,
    val recenterState: RecenterState,
    val isComposingHyperlink: Boolean,
)
