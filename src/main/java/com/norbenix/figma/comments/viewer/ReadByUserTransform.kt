package com.norbenix.figma.comments.viewer

import com.norbenix.figma.comments.models.CommentThreadViewerUIModel
import com.norbenix.figma.comments.models.CommentViewerException
import com.norbenix.figma.model.UiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Transforms a flow of [UiModel] of [CommentThreadViewerUIModel], emitting the `isReadByUser`
 * field from the comment thread. If the thread is not loaded, this emits false.
 */
class ReadByUserTransform(
    private val flow: Flow<UiModel<CommentThreadViewerUIModel>>,
) {
    /**
     * Emits exactly once per upstream value and returns only when the upstream flow completes or
     * collection is cancelled.
     */
    suspend fun collectInto(collector: FlowCollector<Boolean?>) {
        flow.collect(ReadByUserEmitter(collector))
    }
}
