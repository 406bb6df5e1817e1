/*
 * Converts every emitted thread collection into sheet data for the current thread and pushes the
 * result to the thread viewer's UI model flow.
 */
package com.norbenix.figma.comments.viewer

import com.norbenix.figma.comments.models.CommentThreadCollection
import com.norbenix.figma.comments.util.CommentThreadSheetDataConverter

import kotlinx.coroutines.flow.FlowCollector

internal class ThreadCollectionCollector(
    private val viewModel: CommentViewerViewModel
) : FlowCollector<CommentThreadCollection> {
    override suspend fun emit(transaction: CommentThreadCollection) {
        // The root id is read at each emission, so the conversion follows later changes of the
        // current thread.
        CommentThreadSheetDataConverter.convert(commentThreadCollection = transaction,
            rootCommentId = viewModel._currentThreadId.value)
            .also { viewModel._threadViewerUiModel.emit(it) }
    }
}
