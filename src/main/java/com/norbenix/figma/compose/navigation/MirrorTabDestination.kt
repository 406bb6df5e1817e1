package com.norbenix.figma.compose.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.norbenix.figma.FigmaApplication
import com.norbenix.figma.compose.mirror.MirrorTabScreen
import com.norbenix.figma.compose.mirror.MirrorTabViewModel

internal class MirrorTabDestination(
    private val navController: NavHostController,
) : (AnimatedVisibilityScope, NavBackStackEntry, Composer, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // AndroidViewModelFactory gets the application instance so the view model can receive it.
        // viewModel() scopes the instance to the current store owner, so it is reused across
        // recompositions.
        val mirrorTabViewModel: MirrorTabViewModel = viewModel(
            factory = ViewModelProvider.AndroidViewModelFactory.getInstance(
                FigmaApplication.getInstance(),
            ),
        )

        MirrorTabScreen(
            uiState = mirrorTabViewModel.uiState,
            navigateToFullScreen = MirrorOpenFullScreen(navController),
            navigateToSettings = MirrorOpenSettings(navController),
        )
    }
}
