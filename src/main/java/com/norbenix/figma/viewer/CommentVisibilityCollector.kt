package com.norbenix.figma.viewer

import kotlinx.coroutines.flow.FlowCollector

// This is used if a comment visibility snackbar is emitted
class CommentVisibilityCollector(
    private val viewModel: FileViewerViewModel
) : FlowCollector<Boolean> {

    /**
     * Every emitted flag is queued as a visibility snackbar, with no filtering or deduplication
     * here.
     */
    override suspend fun emit(value: Boolean) {
        viewModel.updateSnackbarMessageQueue(
            FileViewerSnackbarMessage.CommentVisibilitySnackbarMessage(
                value
            )
        )
    }
}
