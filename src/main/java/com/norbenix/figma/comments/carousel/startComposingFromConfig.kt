package com.norbenix.figma.comments.carousel

import androidx.compose.runtime.State
import com.norbenix.figma.comments.viewer.CommentViewerConfig
import com.norbenix.figma.comments.viewer.CommentViewerViewModel

/**
 * Starts composing a reply or a new comment depending on the current [CommentViewerConfig];
 * other configs are ignored.
 */
internal suspend fun startComposingFromConfig(
    viewModel: CommentViewerViewModel,
    commentViewerConfig: State<CommentViewerConfig>
) {
    // Reads the state once; EditingComment and any other config start nothing.
    commentViewerConfig.value.let { config ->
        when (config) {
            // A reply starts both while viewing a thread and when a reply is already being
            // composed.
            CommentViewerConfig.ComposingCommentReply,
            is CommentViewerConfig.ViewingCommentThread -> {
                viewModel.beginComposingReply()
            }
            CommentViewerConfig.ComposingNewComment -> {
                viewModel.beginComposingComment()
            }
            else -> {}
        }
    }
}
