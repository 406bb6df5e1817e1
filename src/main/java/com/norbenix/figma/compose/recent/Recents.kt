/*
 * Runs the Recents tab as a small navigation stack: Router keeps a back stack that starts at
 * defaultRouting, and Backstack draws one screen for each Routing entry. The main list pushes a
 * see-all entry, and each see-all screen pops itself on back. File and prototype taps on every
 * screen share two lambdas that build a web URL and start a viewer activity tagged with the
 * recents source. Each time the router content composes, the caller is told which routing is on
 * top.
 */
package com.norbenix.figma.compose.recent

import android.net.Uri
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.norbenix.figma.analytics.Source
import com.norbenix.figma.model.File
import com.norbenix.figma.model.Prototype
import com.norbenix.figma.network.FIGMA_BASE_URL
import com.norbenix.figma.viewer.FileViewerActivity
import com.norbenix.figma.viewer.PrototypeViewerActivity
import com.github.pelmetia.compose.router.Router
import com.zachklipp.compose.backstack.Backstack

@Composable
@ExperimentalAnimationApi
@ExperimentalMaterialApi
fun RecentsTab(
    defaultRouting: Routing = Routing.Recents,
    onScreenChanged: (Routing) -> Unit
) {
    val context = LocalContext.current
    // Builds the file URL from the base URL and the file key, so key abc gives FIGMA_BASE_URL
    // followed by /file/abc.
    val openFile: (File) -> Unit = { file ->
        context.startActivity(
            FileViewerActivity.buildIntent(context, Uri.parse("$FIGMA_BASE_URL/file/${file.key}"), source = Source.RECENTS)
        )
    }
    // The page id goes in the node-id query parameter, so fileKey k and pageId p give
    // FIGMA_BASE_URL followed by /proto/k?node-id=p.
    val openPrototype: (Prototype) -> Unit = { prototype ->
        val url = "$FIGMA_BASE_URL/proto/${prototype.fileKey}?node-id=${prototype.pageId}"
        context.startActivity(PrototypeViewerActivity.buildIntent(context, Uri.parse(url), Source.RECENTS))
    }
    Router(defaultRouting) { backStack ->
        Backstack(backStack.elements) {
            when (it) {
                is Routing.Recents -> {
                    // viewModel() returns the same instance from the current owner on each
                    // recomposition, so refreshes and UI state persist while this entry is shown.
                    val viewModel: RecentsViewModel = viewModel()
                    RecentsScreen(
                        recentsUIState = viewModel.uiState,
                        onSeeAllFilesSelected = { backStack.push(Routing.SeeAllFiles) },
                        onSeeAllPrototypesSelected = { backStack.push(Routing.SeeAllPrototypes) },
                        onPullDownToRefresh = viewModel::refresh,
                        onFileClicked = openFile,
                        onPrototypeClicked = openPrototype,
                        // The host's toolbar has the settings item; no Compose top bar is drawn here.
                        onAccountSettingsPressed = {},
                    )
                }
                is Routing.SeeAllFiles -> {
                    // Both see-all routes use this one screen and differ only in the filter
                    // passed.
                    RecentsSeeAllScreen(
                        recentsSeeAllFilter = RecentsSeeAllFilter.FILES,
                        onFileClicked = openFile,
                        onPrototypeClicked = openPrototype,
                        onBackPressed = { backStack.pop() },
                    )
                }
                is Routing.SeeAllPrototypes -> {
                    RecentsSeeAllScreen(
                        recentsSeeAllFilter = RecentsSeeAllFilter.PROTOTYPES,
                        onFileClicked = openFile,
                        onPrototypeClicked = openPrototype,
                        onBackPressed = { backStack.pop() },
                    )
                }
            }
        }
        // Report the screen currently on top of the stack.
        onScreenChanged(backStack.last())
    }
}
