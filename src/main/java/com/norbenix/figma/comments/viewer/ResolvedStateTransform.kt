package com.norbenix.figma.comments.viewer

import com.norbenix.figma.comments.models.CommentThreadViewerUIModel
import com.norbenix.figma.comments.models.CommentViewerException
import com.norbenix.figma.model.UiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Transforms a flow of [UiModel] of [CommentThreadViewerUIModel], emitting the resolved state of
 * the thread. While the model is unset, this emits null. Nothing is emitted while the thread's
 * optimistic state is ThreadIsResolved.
 */
class ResolvedStateTransform(
    private val flow: Flow<UiModel<CommentThreadViewerUIModel>>,
) {
    /**
     * Unlike the read-by-user transform, some upstream values emit nothing: errors and
     * optimistically resolved threads are skipped.
     */
    suspend fun collectInto(collector: FlowCollector<Boolean?>) {
        flow.collect(ResolvedStateEmitter(collector))
    }
}
