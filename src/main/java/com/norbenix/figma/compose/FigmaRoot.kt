/*
 * Root composable that renders the screen for the router's top back-stack entry, starting at
 * Recents unless another routing is given.
 */
package com.norbenix.figma.compose

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import com.norbenix.figma.compose.recent.RecentsTab
import com.github.pelmetia.compose.router.Router

@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Composable
fun FigmaRoot(
    defaultRouting: Routing = Routing.Recents,
    onScreenChanged: (com.norbenix.figma.compose.recent.Routing) -> Unit,
) {
    Router(defaultRouting) { backStack ->
        when (backStack.last()) {
            is Routing.Recents -> {
                // onScreenChanged goes to RecentsTab unchanged; its type is the recent package's
                // Routing, not the one in this package.
                RecentsTab(onScreenChanged = onScreenChanged)
            }
        }
    }
}
