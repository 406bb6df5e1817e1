package com.norbenix.figma.comments.carousel

import com.norbenix.figma.comments.viewer.CommentViewerViewModel

/**
 * Sends [CommentViewerViewModel.closeViewer] with its flag set to true.
 */
internal suspend fun closeViewerWithFlag(viewModel: CommentViewerViewModel) {
    // Passes true explicitly; closeViewerDefault calls closeViewer with no argument instead.
    viewModel.closeViewer(true)
}
