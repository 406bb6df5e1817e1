/*
 * Closes the viewer, passing true, only while the current config is composing a new comment,
 * composing a reply or editing a comment.
 */
package com.norbenix.figma.comments.carousel

import androidx.compose.runtime.State
import com.norbenix.figma.comments.viewer.CommentViewerConfig
import com.norbenix.figma.comments.viewer.CommentViewerViewModel

/** Sends [CommentViewerViewModel.closeViewer] if a comment is being composed or edited. */
internal suspend fun closeViewerIfComposing(
    viewModel: CommentViewerViewModel,
    commentViewerConfig: State<CommentViewerConfig>
) {
    // The config is read once at call time, and any other config, such as viewing a thread, leaves
    // the viewer open.
    when (commentViewerConfig.value) {
        is CommentViewerConfig.ComposingNewComment,
        is CommentViewerConfig.ComposingCommentReply,
        is CommentViewerConfig.EditingComment -> {
            viewModel.closeViewer(true)
        }
        else -> {}
    }
}
