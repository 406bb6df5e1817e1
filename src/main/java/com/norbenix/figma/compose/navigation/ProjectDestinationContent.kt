/*
 * Reads the project arguments from a navigation back-stack entry and gets a ProjectViewModel built
 * from them. It then renders ProjectScreen with the view model's current UI state and callback
 * objects bound to that same view model.
 */
package com.norbenix.figma.compose.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import com.norbenix.figma.FigmaApplication
import com.norbenix.figma.compose.browse.ProjectScreen
import com.norbenix.figma.compose.browse.ProjectViewModel
import com.norbenix.figma.compose.navigation.models.NavDestinationArgs
import com.norbenix.figma.model.File

internal class ProjectDestinationContent(
    private val navigateToFile: (File) -> Unit,
    private val onBackPressed: () -> Unit
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
        // The project id is required: a missing arguments bundle or a missing id throws
        // NullPointerException, while the name may be null.
        val projectId = backStackEntry.arguments!!
            .getString(NavDestinationArgs.browseProjectArgs.projectId.name)!!
        val projectName = backStackEntry.arguments!!
            .getString(NavDestinationArgs.browseProjectArgs.projectName.name)
        // getBoolean returns false when the key is absent, so a missing flag is treated as a
        // non-drafts project.
        val isDrafts = backStackEntry.arguments!!
            .getBoolean(NavDestinationArgs.browseProjectArgs.isDraftsProject.name)

        // The factory runs only when this owner has no ProjectViewModel yet; later recompositions
        // reuse the existing instance.
        val viewModel = viewModel<ProjectViewModel>(
            factory = ProjectViewModel.ProjectViewModelFactory(
                projectId, FigmaApplication.instance, isDrafts, projectName
            )
        )

        ProjectScreen(
            viewModel.uiState.value,
            navigateToFile,
            ShareProjectAction(viewModel),
            FavoriteProjectAction(viewModel),
            RefreshProjectAction(viewModel),
            onBackPressed
        )
    }
}
