package com.norbenix.figma.viewer

import android.net.Uri

/**
 * Update function that is used when notified that the viewer loaded a file
 *
 * Sets the file uri, file name, comment id and whether the long press to comment NUX is shown
 */
class SetUIStateUpdate(
    private val fileUri: Uri?,
    private val fileName: String?,
    private val commentId: String?,
    private val showLongPressToCommentNuxDialog: Boolean
) : FileUiStateUpdate {
    override fun update(state: FileViewerUIState): FileViewerUIState {
        // Every argument overwrites its field, so a null clears the uri, name or comment id
        // instead of keeping the old value.
        return state.copy(
            fileUri = fileUri ?: Uri.EMPTY,
            fileName = fileName,
            commentId = commentId,
            showLongPressToCommentNuxDialog = showLongPressToCommentNuxDialog
        )
    }
}
