/*
 * Hosts the browse screen by fetching BrowseViewModel with the default factory and handing its
 * uiState to BrowseScreen. File, team and project selections, the search action and the
 * account-settings action all go to navigation callbacks supplied by the caller. Refresh is the
 * only action handled by the view model.
 */
package com.norbenix.figma.compose.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import com.norbenix.figma.compose.browse.BrowseScreen
import com.norbenix.figma.compose.browse.BrowseViewModel
import com.norbenix.figma.model.File
import com.norbenix.figma.model.Project
import com.norbenix.figma.model.Team

@ExperimentalMaterialApi
@ExperimentalAnimationApi
@Composable
fun AnimatedVisibilityScope.BrowseComposable(
    entry: NavBackStackEntry,
    navigateToProject: (Project) -> Unit,
    navigateToTeam: (Team) -> Unit,
    navigateToFile: (File) -> Unit,
    navigateToSearch: () -> Unit,
    navigateToAccountSettingsHome: () -> Unit,
) {
    // Scoped to the current ViewModelStoreOwner, so the same instance and its loaded state are
    // reused across recompositions.
    val viewModel = viewModel<BrowseViewModel>()

    // The uiState holder is passed whole, so BrowseScreen reads its value itself.
    BrowseScreen(
        uiState = viewModel.uiState,
        onFileSelected = navigateToFile,
        onTeamSelected = navigateToTeam,
        onProjectSelected = navigateToProject,
        onSearchIntent = navigateToSearch,
        onRefresh = viewModel::refresh,
        onAccountSettingsClicked = navigateToAccountSettingsHome,
    )
}
