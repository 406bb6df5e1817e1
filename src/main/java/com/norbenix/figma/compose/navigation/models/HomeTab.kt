/*
 * Defines the home screen's tabs, in display order. Each tab pairs a label string resource, an
 * unselected icon, a selected icon and the route it opens. fromNavDestination maps the current
 * destination back to its tab. It compares the tab routes against the destination and every parent
 * above it.
 */
package com.norbenix.figma.compose.navigation.models

import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy

import com.norbenix.figma.R
import com.norbenix.figma.compose.navigation.intf.NavRoute

enum class HomeTab(
    val label: Int,
    val iconUnselected: Int,
    val iconSelected: Int,
    val navDestination: NavRoute,
) {
    Recents(
        R.string.title_recents_tab,
        R.drawable.ic_recents_unselected,
        R.drawable.ic_recents_selected,
        NavDestinations.Recents.route
    ),
    Browse(
        R.string.title_search_tab,
        R.drawable.ic_search_unselected,
        R.drawable.ic_search_selected,
        NavDestinations.Browse.route
    ),
    ActivityFeed(
        R.string.title_activity_tab,
        R.drawable.ic_bell_unselected,
        R.drawable.ic_bell_selected,
        NavDestinations.ActivityFeed.route
    ),
    Mirror(
        R.string.title_mirror_tab,
        R.drawable.ic_mirror_unselected,
        R.drawable.ic_mirror_selected,
        NavDestinations.Mirror.route
    );

    companion object {
        /**
         * Returns the first tab in enum order whose route name equals any route in the
         * destination's hierarchy, or null if none does.
         */
        fun fromNavDestination(navDestination: NavDestination): HomeTab? =
            entries.firstOrNull { targetHomeTab ->
                navDestination.hierarchy.any { it.route == targetHomeTab.navDestination.name }
            }

        /**
         * Returns true for any destination that has a home tab in its hierarchy.
         */
        fun NavDestination.isHomeDestination(): Boolean =
            fromNavDestination(this) != null
    }
}
