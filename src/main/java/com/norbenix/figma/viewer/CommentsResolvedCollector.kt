/*
 * Wraps each emitted string in a comments-resolved snackbar message and queues it on the file
 * viewer view model.
 */
package com.norbenix.figma.viewer

import kotlinx.coroutines.flow.FlowCollector

class CommentsResolvedCollector(
    private val viewModel: FileViewerViewModel
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        viewModel.updateSnackbarMessageQueue(
            FileViewerSnackbarMessage.CommentsResolvedSnackbarMessage(
                value
            )
        )
    }
}
