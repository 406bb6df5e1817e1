/*
 * On an open event, nests a second collection of comment viewer events that lasts past the first
 * close. The two BooleanRef flags are shared with whoever created the collector.
 */
package com.norbenix.figma.viewer

import com.norbenix.figma.comments.models.CommentViewerEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.takeWhile

/**
 * Once the comment viewer is opened, waits for the first close event and then marks the
 * deeplinked root comment as viewed.
 */
internal class DeeplinkOpenCollector(
    private val viewModel: FileViewerViewModel,
    private val firstOpenEventDetected: Ref.BooleanRef,
    private val firstCloseEventDetected: Ref.BooleanRef
) : FlowCollector<CommentViewerEvent> {
    override suspend fun emit(event: CommentViewerEvent) {
        if (event is CommentViewerEvent.OpenCommentViewer) {
            // takeWhile tests the flag only when a new event arrives. The inner collection
            // therefore ends on the event after the close, and emit suspends until then.
            viewModel.commentViewerEvent.takeWhile { !firstCloseEventDetected.element }
                .collect { commentViewerEvent ->
                    if (commentViewerEvent is CommentViewerEvent.CloseCommentViewer) {
                        viewModel.deeplinkCommentViewed.emit(viewModel.deeplinkRootCommentId)
                        firstCloseEventDetected.element = true
                    }
                }

            // Set only after the inner collection finishes, not when the open event arrives.
            firstOpenEventDetected.element = true
        }
    }
}
