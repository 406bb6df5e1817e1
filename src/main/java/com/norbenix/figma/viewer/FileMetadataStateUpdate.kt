/*
 * Copies the metadata's name into the file viewer UI state, and all other fields keep their
 * values.
 */
package com.norbenix.figma.viewer

import com.norbenix.figma.viewer.network.FileMetadata

/**
 * Update that reflects receiving file metadata
 */
class FileMetadataStateUpdate(private val fileMetaUpdate: FileMetadata) : FileUiStateUpdate {
    override fun update(state: FileViewerUIState): FileViewerUIState = state.copy(
        fileName = fileMetaUpdate.name
    )
}

/**
 * Builds the update and applies it in one step.
 */
internal fun FileViewerUIState.uiStateForMetadata(fileMetaUpdate: FileMetadata) =
    FileMetadataStateUpdate(fileMetaUpdate).update(this)
