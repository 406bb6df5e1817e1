package com.norbenix.figma.compose.recent

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import com.github.pelmetia.compose.router.Router
import com.zachklipp.compose.backstack.Backstack

/**
 * Runs the tab's own back stack, starting at defaultRouting; see-all screens are pushed on top of
 * Recents.
 */
@Composable
@ExperimentalAnimationApi
@ExperimentalMaterialApi
fun RecentsTab(
    defaultRouting: Routing = Routing.Recents,
    onScreenChanged: (Routing) -> Unit
) {
    Router(defaultRouting) { backStack ->
        Backstack(backStack.elements) {
            // No else branch, so a new Routing subclass needs a case here or it shows nothing.
            when (it) {
                is Routing.Recents -> {
                    // Same instance for the enclosing ViewModelStoreOwner, so state survives
                    // recomposition.
                    val viewModel: RecentsViewModel = viewModel()
                    RecentsScreen(
                        uiState = viewModel.uiState,
                        onSeeAllFiles = { backStack.push(Routing.SeeAllFiles) },
                        onSeeAllPrototypes = { backStack.push(Routing.SeeAllPrototypes) },
                        refresh = viewModel::refresh,
                    )
                }
                is Routing.SeeAllFiles -> {
                    RecentsSeeAllScreen(
                        filter = RecentsSeeAllFilter.FILES
                    )
                }
                is Routing.SeeAllPrototypes -> {
                    RecentsSeeAllScreen(
                        filter = RecentsSeeAllFilter.PROTOTYPES
                    )
                }
            }
        }
        // Report the screen currently on top of the stack.
        onScreenChanged(backStack.last())
    }
}
