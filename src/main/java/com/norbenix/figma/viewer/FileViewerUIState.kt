package com.norbenix.figma.viewer

import android.net.Uri

/**
 * Data class to represent the state of the file viewer screen. It holds all the necessary
 * information and state required to render the file viewer UI components.
 *
 * @property fileUri The URI of the file being viewed.
 * @property fileName The name of the file being viewed.
 * @property commentId The comment id that is being viewed.
 * @property showLongPressToCommentNuxDialog Whether to show the NUX dialog for the long press to
 *   comment gesture.
 * @property isFileTypeDesign Whether the file is a design file or not.
 * @property isBranchedFile Whether the file is a branch or not.
 * @property commentsEnabled Whether comments are enabled for the file.
 * @property isLoading Whether the file is still loading or not.
 * @property snackbarMessageQueue Queue to hold snackbar messages that need to be displayed.
 * @property hideToolbar Whether the toolbar is hidden, as after a branch is picked.
 */
data class FileViewerUIState(
    val fileUri: Uri = Uri.EMPTY,
    val fileName: String? = null,
    val commentId: String? = null,
    val showLongPressToCommentNuxDialog: Boolean = false,
    val isFileTypeDesign: Boolean = true,
    val isBranchedFile: Boolean = false,
    val commentsEnabled: Boolean = true,
    val isLoading: Boolean = true,
    val snackbarMessageQueue: ArrayDeque<FileViewerSnackbarMessage> = ArrayDeque(),
    val hideToolbar: Boolean = false,
)
