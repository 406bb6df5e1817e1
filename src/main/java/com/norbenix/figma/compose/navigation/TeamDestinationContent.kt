/*
 * Reads the team id and name from a navigation back-stack entry and gets a TeamViewModel for that
 * team through an inline factory. It then renders TeamScreen with the view model's current state,
 * a refresh reference bound to the view model, and the navigation callbacks.
 */
package com.norbenix.figma.compose.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import com.norbenix.figma.compose.browse.TeamScreen
import com.norbenix.figma.compose.browse.TeamViewModel
import com.norbenix.figma.compose.navigation.models.NavDestinationArgs
import com.norbenix.figma.model.Project

internal class TeamDestinationContent(
    private val navigateToProject: (Project) -> Unit,
    private val onBackPressed: () -> Unit
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
        // A missing arguments bundle or a missing team id throws NullPointerException; only the
        // name may be null.
        val teamId = backStackEntry.arguments!!
            .getString(NavDestinationArgs.browseTeamArgs.teamId.name)!!
        val teamName = backStackEntry.arguments!!
            .getString(NavDestinationArgs.browseTeamArgs.teamName.name)
        // Factory that builds the view model for the requested team
        val viewModel = viewModel<TeamViewModel>(
            factory = object : ViewModelProvider.Factory {
                // The cast is unchecked because create is generic. It holds only while this
                // factory is asked for TeamViewModel, which is what the viewModel call requests.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    TeamViewModel(teamId, teamName) as T
            }
        )

        TeamScreen(
            viewModel.uiState.value,
            navigateToProject,
            TeamRefreshReference(viewModel),
            onBackPressed
        )
    }
}
