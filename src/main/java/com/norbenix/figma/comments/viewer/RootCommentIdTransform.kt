package com.norbenix.figma.comments.viewer

import com.norbenix.figma.comments.models.CommentThreadViewerUIModel
import com.norbenix.figma.comments.models.CommentViewerException
import com.norbenix.figma.model.UiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits null unless an error is a RootCommentIdNotFoundException for the current thread;
 * in that case, emits the rootCommentId.
 */
class RootCommentIdTransform(
    private val flow: Flow<UiModel<CommentThreadViewerUIModel>>,
    private val viewModel: CommentViewerViewModel
) {
    /**
     * Each upstream value yields exactly one emission. This suspends until the upstream flow
     * completes, and the viewer may be closed during collection.
     */
    suspend fun collectInto(collector: FlowCollector<String?>) {
        flow.collect(RootCommentIdEmitter(collector, viewModel))
    }
}
