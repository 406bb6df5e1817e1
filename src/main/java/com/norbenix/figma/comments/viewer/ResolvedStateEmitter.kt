package com.norbenix.figma.comments.viewer

import com.norbenix.figma.comments.models.CommentThreadOptimisticState
import com.norbenix.figma.comments.models.CommentThreadViewerUIModel
import com.norbenix.figma.comments.models.CommentViewerException
import com.norbenix.figma.model.UiModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the resolved state of a loaded comment thread, unless its optimistic state is
 * ThreadIsResolved. Emits null while the model is unset.
 */
class ResolvedStateEmitter(
    private val collector: FlowCollector<Boolean?>
): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val currentModel = value as UiModel<CommentThreadViewerUIModel>
        // Error values emit nothing, so only Success and Unset produce output.
        if (currentModel is UiModel.Success) {
            // While the optimistic state is ThreadIsResolved, nothing is emitted and the last
            // value emitted still stands.
            if (currentModel.result.commentThread.optimisticState !is CommentThreadOptimisticState.ThreadIsResolved) {
                collector.emit(currentModel.result.commentThread.isResolved)
            }
        } else if (currentModel is UiModel.Unset) {
            collector.emit(null)
        }
    }
}
