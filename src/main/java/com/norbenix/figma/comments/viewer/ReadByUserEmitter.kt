/*
 * Adapts a flow of thread UI models into read-by-user flags, forwarding each value to the wrapped
 * Boolean collector.
 */
package com.norbenix.figma.comments.viewer

import com.norbenix.figma.comments.models.CommentThreadViewerUIModel
import com.norbenix.figma.comments.models.CommentViewerException
import com.norbenix.figma.model.UiModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the `isReadByUser` field from the comment thread.
 */
class ReadByUserEmitter(
    private val collector: FlowCollector<Boolean?>
): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Each value must be a UiModel, or this cast throws.
        val currentModel = value as UiModel<CommentThreadViewerUIModel>
        if (currentModel is UiModel.Success) {
            collector.emit(currentModel.result.commentThread.isReadByUser)
        } else {
            // Every state other than Success reports false, never null.
            collector.emit(false)
        }
    }
}
