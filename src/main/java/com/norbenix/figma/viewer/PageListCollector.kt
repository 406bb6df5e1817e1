package com.norbenix.figma.viewer

import com.norbenix.figma.R
import com.norbenix.figma.extensions.update
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Applies each page list the file viewer web app reports: the page picker's list and selection,
 * the selected page, the editor type, and the end of loading.
 */
class PageListCollector(
    private val viewModel: FileViewerViewModel
) : FlowCollector<ViewerFilePageListMetadata?> {

    override suspend fun emit(value: ViewerFilePageListMetadata?) {
        // A JSON null carries no page list.
        value ?: return
        val currentPage = value.pages.firstOrNull { it.id == value.currentPageId }
        viewModel._filePageListUIState.update {
            it.copy(
                titleRes = R.string.pages_desc,
                list = value.pages.toImmutableList(),
                selectedItem = currentPage,
            )
        }
        viewModel._uiState.update {
            it.copy(
                isFileTypeDesign = value.editorType == "design",
                isLoading = false,
            )
        }
        // LiveData values are set on Main.
        withContext(Dispatchers.Main) {
            viewModel.pageList.value = value
            viewModel.selectedPage.value = currentPage
            value.editorType?.let { viewModel.editorType.value = it }
            viewModel.isLoading.value = false
        }
    }
}
