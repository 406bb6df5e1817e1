package com.norbenix.figma.viewer

import com.norbenix.figma.comments.models.CommentViewerEvent
import com.norbenix.figma.experimentation.ExperimentConfig
import com.norbenix.figma.webviewconnector.interfaces.webapplication.CommentCanvasEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

private class CommentCanvasEventCollector(
    private val viewModel: FileViewerViewModel
) : FlowCollector<CommentCanvasEvent> {
    override suspend fun emit(event: CommentCanvasEvent) {
        // Invokes the returned check. With the comment feature off, every canvas event is dropped.
        if (!ExperimentConfig.isCommentFeatureEnabled()()) return
        when (event) {
            is CommentCanvasEvent.RequestToAddDraftCommentPin -> {
                // A null mode counts as off, so pins are ignored until the mode is known.
                if (viewModel.commentsMode.value != true) return

                // Without a current config no draft can be composed, so the request is dropped.
                val config = viewModel.currentConfig.value ?: return

                viewModel._commentViewerEvent.emit(
                    CommentViewerEvent.ComposeNewComment(
                        repoConfig = config,
                        positionX = event.positionX,
                        positionY = event.positionY
                    )
                )
            }
            is CommentCanvasEvent.RequestToDeselectCommentPin -> {
                if (viewModel.commentsMode.value != true) return

                viewModel._commentViewerEvent.emit(
                    CommentViewerEvent.CloseCommentViewer(true)
                )
            }
            is CommentCanvasEvent.CommentVisibilityUpdated -> {
                // The mode is written on the main dispatcher. The other branches only read it, on
                // the caller's context.
                withContext(Dispatchers.Main) {
                    viewModel.commentsMode.value = event.visible
                }
            }
            is CommentCanvasEvent.RequestToSelectCommentPin -> {
                if (viewModel.commentsMode.value != true) return
                viewModel.openCommentViewer(event.commentThreadId)
            }
            else -> {
                /* no op */
            }
        }
    }
}
