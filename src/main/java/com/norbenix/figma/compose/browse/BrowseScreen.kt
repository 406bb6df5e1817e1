/*
 * Renders a pull-to-refresh list of drafts, projects, teams and files, and passes each tap back to
 * the caller through a callback typed to that item. BrowseScreen registers the top bar actions and
 * hands everything else to BrowseScreenContent. BrowseScreenContent chooses between showing
 * nothing, an empty state or the lazy list, based on uiState.browseItems. BrowseItemList turns
 * each item into a row or a divider. RowPlaceholder supplies the icon a row shows while its image
 * is missing.
 */
package com.norbenix.figma.compose.browse

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.ui.UIDivider
import com.norbenix.figma.compose.designsystem.ui.UIEmptyState
import com.norbenix.figma.compose.designsystem.ui.InitialLetterIcon
import com.norbenix.figma.compose.designsystem.ui.scaffold.scaffoldContentVerticalPaddings
import com.norbenix.figma.compose.designsystem.ui.topbar.TopAppBarUpdateSideEffect
import com.norbenix.figma.compose.designsystem.ui.topbar.UITopAppBarData
import com.norbenix.figma.model.File
import com.norbenix.figma.model.Project
import com.norbenix.figma.model.Team
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import kotlinx.collections.immutable.ImmutableList

@Composable
fun BrowseScreen(
    uiState: BrowseUIState,
    onProjectSelected: (Project) -> Unit,
    onTeamSelected: (Team) -> Unit,
    onFileSelected: (File) -> Unit,
    onSearchIntent: () -> Unit,
    onRefresh: () -> Unit,
    onAccountSettingsClicked: () -> Unit
) {
    // The account-settings and search actions go to the top bar here, so the content composable
    // only needs the selection and refresh callbacks.
    TopAppBarUpdateSideEffect(UITopAppBarData.BrowseTopAppBarData(onAccountSettingsClicked, onSearchIntent))

    BrowseScreenContent(
        uiState,
        onProjectSelected,
        onTeamSelected,
        onFileSelected,
        onRefresh,
        modifier = Modifier.scaffoldContentVerticalPaddings()
    )
}

@Composable
private fun BrowseScreenContent(
    uiState: BrowseUIState,
    onProjectSelected: (Project) -> Unit,
    onTeamSelected: (Team) -> Unit,
    onFileSelected: (File) -> Unit,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The spinner follows uiState.isLoading, so it stops only when the state reports that loading
    // is over, not when onRefresh returns.
    val swipeRefreshState = rememberSwipeRefreshState(isRefreshing = uiState.isLoading)
    val itemList = uiState.browseItems
    SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = onRefresh,
        modifier = modifier.fillMaxSize()
    ) {
        // Nothing is shown until the items are available
        if (itemList != null) {
            // A non-null but empty list means loading has finished with no items, so the empty
            // state is shown instead of a blank area.
            if (itemList.isNotEmpty()) {
                BrowseItemList(
                    list = itemList,
                    onProjectSelected = onProjectSelected,
                    onTeamSelected = onTeamSelected,
                    onFileSelected = onFileSelected
                )
            } else {
                UIEmptyState(
                    modifier = Modifier.fillMaxSize(),
                    imageRes = R.drawable.ic_empty_files,
                    imageContentDescriptionRes = R.string.empty_files_image_content_desc,
                    headerRes = R.string.empty_browse_caption_title,
                    instructionsRes = R.string.empty_browse_caption_body
                )
            }
        }
    }
}

@Composable
private fun BrowseItemList(
    list: ImmutableList<BrowseItem>,
    onProjectSelected: (Project) -> Unit,
    onTeamSelected: (Team) -> Unit,
    onFileSelected: (File) -> Unit,
) {
    LazyColumn {
        items(list) { item ->
            when (item) {
                is BrowseContentItem -> {
                    // An empty title falls back to the default project name string, so "" shows
                    // that resource while "Design" stays as it is.
                    val title =
                        item.title.ifEmpty { stringResource(id = R.string.project_name_default) }
                    val imageModel = item.imageModel
                    val showChevron = item !is BrowseContentItem.ProjectItem
                    val showStar = item.isFavorited
                    // The click lambda is remembered, keyed on the item and all three callbacks,
                    // so a row keeps the same lambda across recompositions and gets a new one only
                    // when one of those keys changes.
                    val action: () -> Unit = remember(item, onProjectSelected, onTeamSelected, onFileSelected) {
                        {
                            // Drafts and project rows both call onProjectSelected with their
                            // project, while team rows and file rows each use their own callback.
                            when (item) {
                                is BrowseContentItem.DraftsItem -> onProjectSelected(
                                    item.project
                                )
                                is BrowseContentItem.ProjectItem -> onProjectSelected(item.project)
                                is BrowseContentItem.TeamItem -> onTeamSelected(item.team)
                                is BrowseContentItem.FileItem -> onFileSelected(item.file)
                            }
                        }
                    }
                    // The same placeholder serves both loading and failure, so a row looks the
                    // same while its image loads as after the load fails.
                    BrowseItemRowWithImage(
                        title = title,
                        itemImageModel = imageModel,
                        onClick = action,
                        isFavorited = showStar,
                        loadingIcon = { RowPlaceholder(item) },
                        failureIcon = { RowPlaceholder(item) },
                    )
                }
                // BrowseDividerItem is matched by equality rather than by type, and any item that
                // is neither content nor this divider falls to the else branch and draws nothing.
                BrowseDividerItem -> UIDivider(modifier = Modifier.padding(horizontal = 16.dp))
                else -> Unit
            }
        }
    }
}

/**
 * Drafts show a fixed drafts icon labelled with the default project name, and teams show an
 * initial-letter icon built from the team name. Projects and files draw nothing, so their rows
 * have an empty image slot until the image arrives.
 */
@Composable
internal fun RowPlaceholder(item: BrowseContentItem) {
    when (item) {
        is BrowseContentItem.DraftsItem -> Image(
            painter = painterResource(id = R.drawable.ic_drafts),
            contentDescription = stringResource(
                id = R.string.project_name_default
            )
        )
        is BrowseContentItem.TeamItem -> InitialLetterIcon(name = item.team.name)
        is BrowseContentItem.ProjectItem, is BrowseContentItem.FileItem -> Unit
    }
}
