package com.norbenix.figma.viewer

/**
 * Update that queues a snackbar message for the file viewer screen
 *
 * The queue is copied, so the new state differs from the old one and the screen recomposes
 */
class SnackbarMessageQueueUpdate(
    private val newSnackbarMessage: FileViewerSnackbarMessage
) : FileUiStateUpdate {
    override fun update(state: FileViewerUIState): FileViewerUIState {
        return state.copy(
            snackbarMessageQueue = ArrayDeque(state.snackbarMessageQueue).apply { addLast(newSnackbarMessage) }
        )
    }
}
