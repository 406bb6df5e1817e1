package com.norbenix.figma.viewer

/**
 * Sealed class to define the different types of snackbar messages that can be displayed in the
 * FileViewer screen.
 */
sealed class FileViewerSnackbarMessage {
    /**
     * None of these are data classes, so equal fields never make two messages equal.
     */
    class CommentVisibilitySnackbarMessage(val isVisible: Boolean) : FileViewerSnackbarMessage()

    class CurrentBranchArchivedSnackbarMessage(val isArchived: Boolean) :
        FileViewerSnackbarMessage()

    class CommentsResolvedSnackbarMessage(val threadId: String) : FileViewerSnackbarMessage()
}
