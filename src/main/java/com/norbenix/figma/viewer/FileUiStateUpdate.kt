package com.norbenix.figma.viewer

/**
 * One change to the file viewer's [FileViewerUIState], applied by [FileViewerViewModel].
 */
interface FileUiStateUpdate {
    fun update(state: FileViewerUIState): FileViewerUIState
}
