package com.norbenix.figma.compose.navigation

import androidx.navigation.NavDestination
import com.norbenix.figma.compose.navigation.models.NavDestinations

/**
 * True unless the target destination is the search screen.
 *
 * @see BrowseComposable
 */
internal object BrowseNotSearchDestination : (NavDestination, NavDestination) -> Boolean {
    /**
     * initialDestination is ignored. The comparison uses the route pattern with argument
     * placeholders, since that is what a destination's route holds.
     */
    override fun invoke(initialDestination: NavDestination, targetDestination: NavDestination): Boolean {
        return targetDestination.route != NavDestinations.Search.routeWithArgsFormat
    }
}
