package com.norbenix.figma.viewer

/**
 * Update that reflects when a branch is selected
 *
 * Clears the file name and hides the toolbar
 */
class BranchSelectedFileUIStateUpdate : FileUiStateUpdate {
    override fun update(state: FileViewerUIState): FileViewerUIState {
        // Fields not named here, such as fileUri and commentId, carry over unchanged.
        return state.copy(
            fileName = null,
            hideToolbar = true
        )
    }
}
