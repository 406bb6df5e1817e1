/*
 * Closes the viewer through the view model by calling closeViewer with no argument.
 */
package com.norbenix.figma.comments.carousel

import com.norbenix.figma.comments.viewer.CommentViewerViewModel

/** Sends [CommentViewerViewModel.closeViewer]. */
internal suspend fun closeViewerDefault(viewModel: CommentViewerViewModel) {
    viewModel.closeViewer()
}
