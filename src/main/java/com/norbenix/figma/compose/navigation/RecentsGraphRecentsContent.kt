/*
 * Connects the recents destination to RecentsScreen. Each time invoke composes, it fetches a
 * RecentsViewModel, reads its uiState and passes the screen callbacks built from the four
 * navigation lambdas given at construction. File, prototype and account-settings callbacks go
 * straight through, while see-all and pull-to-refresh go through small action objects.
 */
package com.norbenix.figma.compose.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import com.norbenix.figma.compose.recent.RecentsScreen
import com.norbenix.figma.compose.recent.RecentsSeeAllFilter
import com.norbenix.figma.compose.recent.RecentsViewModel
import com.norbenix.figma.model.File
import com.norbenix.figma.model.Prototype

internal class RecentsGraphRecentsContent(
    private val navigateToRecentsSeeAll: (RecentsSeeAllFilter) -> Unit,
    private val navigateToFile: (File) -> Unit,
    private val navigateToPrototype: (Prototype) -> Unit,
    private val navigateToAccountSettingsHome: () -> Unit,
) {

    /**
     * Display [RecentsScreen].
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, it: NavBackStackEntry) {
        // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so the same
        // view model and its state outlive recomposition.
        val recentsViewModel = viewModel<RecentsViewModel>()
        val uiState = recentsViewModel.uiState

        // Both see-all callbacks are remembered per navigateToRecentsSeeAll instance.
        val onSeeAllContinueEditingClicked = remember(navigateToRecentsSeeAll) {
            RecentsSeeAllFilesAction(navigateToRecentsSeeAll)
        }
        val onSeeAllRecentClicked = remember(navigateToRecentsSeeAll) {
            RecentsSeeAllPrototypesAction(navigateToRecentsSeeAll)
        }
        // This is not wrapped in remember, so a new RecentsRefreshAction is built on every
        // recomposition, unlike the two see-all actions.
        val sendRecentsViewModelEvent: () -> Unit = RecentsRefreshAction(recentsViewModel)

        RecentsScreen(
            recentsUIState = uiState,
            onSeeAllFilesSelected = onSeeAllContinueEditingClicked,
            onSeeAllPrototypesSelected = onSeeAllRecentClicked,
            onPullDownToRefresh = sendRecentsViewModelEvent,
            onFileClicked = navigateToFile,
            onPrototypeClicked = navigateToPrototype,
            onAccountSettingsPressed = navigateToAccountSettingsHome,
        )
    }
}
