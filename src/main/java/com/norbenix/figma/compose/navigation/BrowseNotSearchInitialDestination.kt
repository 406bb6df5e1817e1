/*
 * Predicate over a pair of navigation destinations that looks only at the initial one.
 */
package com.norbenix.figma.compose.navigation

import androidx.navigation.NavDestination
import com.norbenix.figma.compose.navigation.models.NavDestinations

/**
 * True unless the initial destination is the search screen.
 */
internal object BrowseNotSearchInitialDestination : (NavDestination, NavDestination) -> Boolean {
    override fun invoke(initialDestination: NavDestination, targetDestination: NavDestination): Boolean {
        // Exact string match against the route pattern, so a null route yields true.
        return initialDestination.route != NavDestinations.Search.routeWithArgsFormat
    }
}
