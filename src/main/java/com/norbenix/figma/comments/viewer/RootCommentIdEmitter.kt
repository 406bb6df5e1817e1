package com.norbenix.figma.comments.viewer

import com.norbenix.figma.comments.models.CommentThreadViewerUIModel
import com.norbenix.figma.comments.models.CommentViewerException
import com.norbenix.figma.model.UiModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * If the currently viewed thread failed with a RootCommentIdNotFoundException for its own id,
 * emits that rootCommentId and closes the viewer. Otherwise emits null.
 */
class RootCommentIdEmitter(
    private val collector: FlowCollector<String?>,
    private val viewModel: CommentViewerViewModel,
): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val currentModel = value as UiModel<CommentThreadViewerUIModel>
        // All four conditions must hold; an error carrying another thread's id, or one raised
        // while no thread is being viewed, emits null instead.
        if (
            viewModel.commentViewerConfig.value is CommentViewerConfig.ViewingCommentThread &&
            currentModel is UiModel.Error &&
            currentModel.e is CommentViewerException.CommentThreadNotFoundException.RootCommentIdNotFoundException &&
            currentModel.e.rootCommentId == viewModel.currentThreadId.value
        ) {
            // The id is emitted before switching to Closed, so it reaches the collector first.
            collector.emit(currentModel.e.rootCommentId)
            viewModel._commentViewerConfig.emit(CommentViewerConfig.Closed)
        } else {
            collector.emit(null)
        }
    }
}
