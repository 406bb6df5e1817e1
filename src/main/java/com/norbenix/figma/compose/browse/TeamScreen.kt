/*
 * Renders a team's project list as a Compose screen. TeamScreen pushes the team name and back
 * action into the shared top app bar, then passes the state and callbacks to TeamScreenContent.
 * That content wraps everything in a pull-to-refresh container driven by uiState.isLoading. It
 * shows nothing while teamItems is null, an empty-state panel when the list is empty, and
 * otherwise a lazy list. TeamContent draws each TeamItem by its kind: a fixed header, a
 * description paragraph, or a project row wired to onProjectClicked.
 */
package com.norbenix.figma.compose.browse

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.designsystem.ui.UIDivider
import com.norbenix.figma.compose.designsystem.ui.UIEmptyState
import com.norbenix.figma.compose.designsystem.ui.scaffold.scaffoldContentVerticalPaddings
import com.norbenix.figma.compose.designsystem.ui.topbar.TopAppBarUpdateSideEffect
import com.norbenix.figma.compose.designsystem.ui.topbar.UITopAppBarData
import com.norbenix.figma.model.Project
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

import kotlinx.collections.immutable.ImmutableList

@Composable
fun TeamScreen(
    uiState: TeamUIState,
    onProjectClicked: (Project) -> Unit,
    onRefresh: () -> Unit,
    onBackPressed: () -> Unit
) {
    // Sets the shared top bar's title and back action from this screen instead of drawing a bar
    // inside the content.
    TopAppBarUpdateSideEffect(
        UITopAppBarData.TopAppBarWithBackNavigationData(
            uiState.teamName,
            onBackClicked = onBackPressed
        )
    )
    TeamScreenContent(uiState, onProjectClicked, onRefresh, modifier = Modifier.scaffoldContentVerticalPaddings())
}

@Composable
private fun TeamScreenContent(
    uiState: TeamUIState,
    onProjectClicked: (Project) -> Unit,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The indicator shows while uiState.isLoading is true. A pull calls onRefresh, and the caller
    // must set isLoading in the state it passes back for the indicator to appear or stop.
    SwipeRefresh(
        state = rememberSwipeRefreshState(uiState.isLoading),
        onRefresh = onRefresh,
        modifier = modifier.fillMaxSize()
    ) {
        // A null list means no data yet, so the lambda returns early and only the refresh
        // container is shown. This differs from an empty list, which shows the empty state below.
        val teamItems = uiState.teamItems ?: return@SwipeRefresh
        if (teamItems.isEmpty()) {
            UIEmptyState(
                Modifier.fillMaxSize(),
                imageRes = R.drawable.ic_empty_projects,
                imageContentDescriptionRes = R.string.empty_projects_image_content_desc,
                headerRes = R.string.empty_projects_caption_title,
                instructionsRes = R.string.empty_projects_caption_body
            )
        } else {
            TeamContent(teamItems, onProjectClicked)
        }
    }
}

@Composable
private fun TeamContent(teamItems: ImmutableList<TeamItem>, onProjectClicked: (Project) -> Unit) {
    LazyColumn {

        // The index is used only to decide whether a divider follows a project row.
        itemsIndexed(teamItems) { index, teamItem ->

            when (teamItem) {
                TeamItem.HeaderItem -> Text(
                    text = stringResource(id = R.string.team_projects_title),
                    modifier = Modifier.padding(16.dp),
                    style = FigmaTheme.typography.h2.title,
                    color = FigmaTheme.colors.text
                )

                is TeamItem.ProjectItem -> {
                    // A click passes this row's own Project, so the handler needs no lookup by
                    // position.
                    BrowseItemRow(
                        teamItem.project.name,
                        { onProjectClicked(teamItem.project) },
                        isFavorited = teamItem.project.isFavorite
                    )
                    // This compares against the last index of the whole list, not the last
                    // project. A project followed by a description item still gets a divider. For
                    // example, with 3 items, a project at index 1 gets a divider and a project at
                    // index 2 gets none.
                    if (index != teamItems.lastIndex) {
                        UIDivider(
                            Modifier
                                .padding(horizontal = 16.dp)
                        )
                    }
                }

                is TeamItem.DescriptionItem -> Text(
                    text = teamItem.description,
                    modifier = Modifier.padding(16.dp),
                    style = FigmaTheme.typography.body.paragraph,
                    color = FigmaTheme.colors.textTertiary
                )

                else -> {}
            }
        }
    }
}
