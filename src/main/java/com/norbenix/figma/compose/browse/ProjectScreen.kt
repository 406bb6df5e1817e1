/*
 * Shows a project's files inside a pull-to-refresh container and sends the project's title,
 * favorite, share and back actions to a shared top bar. ProjectScreen passes the bar data to
 * TopAppBarUpdateSideEffect, then hands the body to ProjectScreenContent with the scaffold's
 * vertical paddings. The content shows nothing, an empty state or the file list, depending on
 * whether files is null or empty.
 */
package com.norbenix.figma.compose.browse

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.ui.UIEmptyState
import com.norbenix.figma.compose.designsystem.ui.scaffold.scaffoldContentVerticalPaddings
import com.norbenix.figma.compose.designsystem.ui.topbar.TopAppBarUpdateSideEffect
import com.norbenix.figma.compose.designsystem.ui.topbar.UITopAppBarData
import com.norbenix.figma.compose.filelist.FilePrototypeList
import com.norbenix.figma.model.File
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

@Composable
fun ProjectScreen(
    uiState: ProjectUIState,
    onFileClicked: (File) -> Unit,
    onShareProjectClicked: () -> Unit,
    onToggleProjectFavorite: () -> Unit,
    onRefresh: () -> Unit,
    onBackPressed: () -> Unit,
) {
    TopAppBarUpdateSideEffect(
        UITopAppBarData.ProjectTopAppBarData(
            projectName = uiState.projectName,
            isDraftsProject = uiState.isDraftsProject,
            isFavorite = uiState.isFavorite,
            onFavoriteToggled = onToggleProjectFavorite,
            onShareClicked = onShareProjectClicked,
            onBackClicked = onBackPressed,
        )
    )
    ProjectScreenContent(uiState, onFileClicked, onRefresh, Modifier.scaffoldContentVerticalPaddings())
}

@Composable
private fun ProjectScreenContent(
    state: ProjectUIState,
    onFileClicked: (File) -> Unit,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The refresh indicator follows isLoading, and onRefresh only asks for a reload, so the caller
    // must set isLoading back to false for the spinner to stop.
    SwipeRefresh(
        state = rememberSwipeRefreshState(state.isLoading),
        onRefresh = onRefresh,
        modifier = modifier.fillMaxSize(),
    ) {
        // Files not loaded yet: show neither the empty state nor the list.
        val files = state.files ?: return@SwipeRefresh
        // A non-null but empty list means loading finished with no files, so the empty state fills
        // the area using the project-list caption strings.
        if (files.isEmpty()) {
            UIEmptyState(
                Modifier.fillMaxSize(),
                R.drawable.ic_empty_files,
                R.string.empty_files_image_content_desc,
                R.string.empty_projects_caption_title,
                R.string.empty_projects_caption_body
            )
        } else {
            // A tap passes the chosen File straight to onFileClicked.
            FilePrototypeList(
                files,
                onFileClicked = onFileClicked,
            )
        }
    }
}
