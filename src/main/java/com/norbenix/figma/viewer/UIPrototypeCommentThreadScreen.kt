/*
 * Connects the prototype viewer to the comment thread UI. The prototype view model supplies the
 * event stream and handles thread resolution and closing, while the comment view model is passed
 * straight to the viewer.
 */
package com.norbenix.figma.viewer

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.norbenix.figma.comments.carousel.CommentViewerView
import com.norbenix.figma.comments.models.CommentViewerEvent
import com.norbenix.figma.comments.viewer.CommentViewerViewModel

@ExperimentalMaterialApi
@Composable
fun UIPrototypeCommentThreadScreen(
    prototypeViewModel: PrototypeViewerViewModel,
    commentViewModel: CommentViewerViewModel,
    modifier: Modifier = Modifier,
) {
    // Until the flow emits, the viewer gets a close event rather than an open one.
    val viewerEvent by prototypeViewModel.commentViewerEvent.collectAsState(
        initial = CommentViewerEvent.CloseCommentViewer(),
    )
    CommentViewerView(
        modifier = modifier,
        viewModel = commentViewModel,
        event = viewerEvent,
        onCommentThreadResolved = prototypeViewModel::onCommentThreadResolved,
        onViewerClosed = prototypeViewModel::onViewerClosed,
    )
}
