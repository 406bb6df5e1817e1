/*
 * Shows the see-all list for the recents graph. invoke reads the seeAllType argument from the back
 * stack entry, turns it into a RecentsSeeAllFilter and hands it, with the constructor's navigation
 * callbacks, to RecentsSeeAllScreen.
 */
package com.norbenix.figma.compose.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.norbenix.figma.compose.navigation.models.NavDestinationArgs
import com.norbenix.figma.compose.recent.RecentsSeeAllFilter
import com.norbenix.figma.compose.recent.RecentsSeeAllScreen
import com.norbenix.figma.model.File
import com.norbenix.figma.model.Prototype

internal class RecentsGraphSeeAllContent(
    private val navigateToFile: (File) -> Unit,
    private val navigateToPrototype: (Prototype) -> Unit,
    private val onBackPressed: () -> Unit,
) {

    /**
     * Display see all screen
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, backstackEntry: NavBackStackEntry) {
        // Both !! throw NullPointerException when the entry has no arguments or no string under
        // seeAllType, so the route must always carry that argument.
        RecentsSeeAllScreen(
            recentsSeeAllFilter = RecentsSeeAllFilter.fromStringValue(
                backstackEntry.arguments!!.getString(
                    NavDestinationArgs.recentsSeeAllArgs.seeAllType.name,
                )!!,
            ),
            onFileClicked = navigateToFile,
            onPrototypeClicked = navigateToPrototype,
            onBackPressed = onBackPressed,
        )
    }
}
