/*
 * Renders the mirror tab. It builds the tab's view model with an Android view model factory over
 * the global application instance, then passes the UI state and two navigation callbacks to the
 * screen.
 */
package com.norbenix.figma.compose.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.norbenix.figma.FigmaApplication
import com.norbenix.figma.compose.mirror.MirrorTabScreen
import com.norbenix.figma.compose.mirror.MirrorTabViewModel

internal class MirrorTabDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        entry: NavBackStackEntry,
    ) {
        // The factory reads FigmaApplication.instance instead of a passed-in context, so that
        // instance must be set before this composes.
        val mirrorTabViewModel: MirrorTabViewModel = viewModel(
            factory = ViewModelProvider.AndroidViewModelFactory.getInstance(
                FigmaApplication.instance,
            ),
        )

        MirrorTabScreen(
            mirrorUIState = mirrorTabViewModel.uiState,
            onFullScreenRequested = MirrorOpenFullScreen(navController),
            onAccountSettingsClicked = MirrorOpenSettings(navController),
        )
    }
}
