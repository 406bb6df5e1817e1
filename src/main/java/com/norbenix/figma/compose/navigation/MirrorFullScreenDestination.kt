/*
 * Hosts the full-screen mirror route. It makes sure the shared mirror viewer scope is set up, gets
 * a view model from an Android application factory, and renders the full-screen UI with a callback
 * that leaves the route. Scope setup runs first, before the view model is obtained.
 */
package com.norbenix.figma.compose.navigation

import android.app.Application
import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.norbenix.figma.compose.mirror.MirrorFullScreen
import com.norbenix.figma.compose.mirror.MirrorFullScreenViewModel
import com.norbenix.figma.tabs.mirror.MirrorViewerScope

internal class MirrorFullScreenDestination(
    private val context: Context,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        backstackEntry: NavBackStackEntry,
    ) {
        // The isSetUp guard keeps the scope from being set up again on each recomposition; the
        // first entry to reach here passes its own lifecycle to init.
        if (!MirrorViewerScope.isSetUp) {
            MirrorViewerScope.init(backstackEntry.lifecycle)
        }

        // AndroidViewModelFactory needs an Application, so the stored context is converted through
        // applicationContext.
        val mirrorFullScreenViewModel: MirrorFullScreenViewModel = viewModel(
            factory = ViewModelProvider.AndroidViewModelFactory.getInstance(
                context.applicationContext as Application,
            ),
        )
        MirrorFullScreen(
            mirrorFullScreenViewModel = mirrorFullScreenViewModel,
            uiState = mirrorFullScreenViewModel.uiState,
            onExitRequested = PopBackStackFromFullScreen(navController),
        )
    }
}
