/*
 * Applies each emitted file metadata to the viewer: it runs applyFileMetadata on the main thread,
 * then updates the UI state, then derives branch state from the branch metadata. It posts whether
 * the current branch is archived, and then either clears the branch list or builds it with the
 * source file first.
 */
package com.norbenix.figma.viewer

import com.norbenix.figma.R
import com.norbenix.figma.extensions.update
import com.norbenix.figma.viewer.network.BranchIdentifier
import com.norbenix.figma.viewer.network.FileMetadata
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class FileMetadataCollector(
    private val viewModel: FileViewerViewModel
) : FlowCollector<FileMetadata> {

    override suspend fun emit(metadata: FileMetadata) {
        withContext(Dispatchers.Main) {
            applyFileMetadata(viewModel, metadata)
        }
        viewModel._uiState.update { it.uiStateForMetadata(metadata) }
        // Files without branch metadata stop here, so the branch list state and isSideBranch keep
        // their previous values.
        val branchMetadata = metadata.branchMetadata ?: return
        val source = BranchIdentifier(
            key = branchMetadata.sourceFileKey,
            name = branchMetadata.sourceFileName,
        )
        val branches = branchMetadata.activeBranches
        // Archived when activeBranches is null or findBranch returns null for the key, unless the
        // key is the source file's own key.
        val isArchived = branches?.let { viewModel.findBranch(it, metadata.key) } == null &&
            metadata.key != source.key
        viewModel.updateSnackbarMessageQueue(
            FileViewerSnackbarMessage.CurrentBranchArchivedSnackbarMessage(isArchived),
        )

        // A non-archived file whose active branches are empty or missing, or whose metadata has
        // deletedAt set, is shown as not branched.
        if (!isArchived &&
            (!branchMetadata.hasActiveBranches ||
                branches.isNullOrEmpty() ||
                branchMetadata.deletedAt != null)
        ) {
            viewModel._fileBranchListUIState.update {
                it.copy(
                    list = persistentListOf(),
                    selectedItem = null,
                )
            }
            viewModel._uiState.update {
                it.copy(
                    isBranchedFile = false,
                )
            }
            return
        }
        // The source is inserted at index 0 so it heads the list and can be found as the current
        // item.
        val items = branches.orEmpty().toMutableList().also { it.add(0, source) }
        val current = viewModel.findBranch(items, metadata.key)
        viewModel._uiState.update {
            it.copy(isBranchedFile = true)
        }
        viewModel._fileBranchListUIState.update {
            it.copy(
                titleRes = R.string.branches_desc,
                list = items.toImmutableList(),
                selectedItem = current,
            )
        }
        withContext(Dispatchers.Main) {
            // True for any file whose key differs from the source file key.
            viewModel.isSideBranch.value = metadata.key != branchMetadata.sourceFileKey
        }
    }
}
