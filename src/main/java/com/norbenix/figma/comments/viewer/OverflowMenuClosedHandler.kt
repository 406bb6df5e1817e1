/*
 * Turns a closed overflow menu event into editing mode: the event is read as an edit-comment
 * event, and the viewer is switched to editing that comment's id.
 */
package com.norbenix.figma.comments.viewer

import com.norbenix.figma.comments.models.OnCommentOverflowMenuClosedEvent

internal class OverflowMenuClosedHandler(

    private val viewModel: CommentViewerViewModel,

    private val onClosedEvent: OnCommentOverflowMenuClosedEvent
) {
    suspend fun run() {
        viewModel._commentViewerConfig
            .emit(
                CommentViewerConfig.EditingComment(
                    commentId = (onClosedEvent as OnCommentOverflowMenuClosedEvent.EditComment).comment.id
                )
            )
    }
}
