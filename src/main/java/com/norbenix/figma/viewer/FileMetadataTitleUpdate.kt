package com.norbenix.figma.viewer

import com.norbenix.figma.viewer.network.FileMetadata

/**
 * Topbar title update. Destructures out the UI update to just updating the live data value.
 */
class FileMetadataTitleUpdate(
    private val viewModel: FileViewerViewModel,
    private val fileMetaUpdate: FileMetadata
) : TopbarTitleUpdate {
    override fun update() {
        // Writes straight to the view model's title instead of returning a new state.
        viewModel.title.value = fileMetaUpdate.name
    }
}

internal fun applyFileMetadata(viewModel: FileViewerViewModel, fileMetaUpdate: FileMetadata) =
    FileMetadataTitleUpdate(viewModel, fileMetaUpdate).update()
