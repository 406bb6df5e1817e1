package com.norbenix.figma.compose.navigation

import androidx.navigation.NavDestination
import com.norbenix.figma.compose.fullscreen.FullScreenOptions
import com.norbenix.figma.compose.navigation.intf.NavDestinationArgumentList
import com.norbenix.figma.compose.navigation.intf.NavScreen
import com.norbenix.figma.compose.navigation.models.NavDestinations

/**
 * Provides full screen options for a navigation destination (or destination NavScreen)
 * Unknown destinations or NavScreens simply return the default [FullScreenOptions].
 */
object FullScreenOptionsMapper {
    /**
     * Built once, on first access, and shared afterwards. Routes are matched by exact string
     * equality against routeWithArgsFormat. A key's format must therefore equal the pattern
     * registered in the nav graph, not a filled-in route. If two keys shared a format, the first
     * in insertion order would win.
     */
    private val navScreenToFullScreenOptionsMap: Map<NavScreen<out NavDestinationArgumentList>, FullScreenOptions> by lazy {
        // Only the flags set here differ from the FullScreenOptions defaults. mirrorFullScreen and
        // prototypeViewer hide the system bars and the app's bottom bar. The other screens only
        // hide the app's bottom bar.
        mapOf(
            NavDestinations.AccountSettingsHome to FullScreenOptions(
                hideAppBottomNavBar = true
            ),
            NavDestinations.AccountSettingsNotifications to FullScreenOptions(
                hideAppBottomNavBar = true
            ),
            NavDestinations.DeveloperSettings to FullScreenOptions(
                hideAppBottomNavBar = true
            ),
            NavDestinations.MirrorFullScreen to FullScreenOptions(
                hideSystemAndStatusNav = true,
                hideAppBottomNavBar = true
            ),
            NavDestinations.FileViewer to FullScreenOptions(
                hideAppBottomNavBar = true
            ),
            NavDestinations.PrototypeViewer to FullScreenOptions(
                hideSystemAndStatusNav = true,
                hideAppBottomNavBar = true
            )
        )
    }

    /**
     * Returns [FullScreenOptions] for a registered [NavScreen] whose [NavScreen.routeWithArgsFormat]
     * matches the [NavDestination.route] of the provided [navDestination].
     *
     * Returns the default (if destination route is not found).
     */
    operator fun get(navDestination: NavDestination): FullScreenOptions {

        // Find the [NavScreen] for the given [navDestination] and return found [FullScreenOptions].
        return navDestination
            .let { dest ->
                navScreenToFullScreenOptionsMap
                    .keys
                    .find { navScn ->
                        /*
                         Note: The reason to do a string comparison without the parameters is
                         because the [NavBackStackEntry.destination] always has the route
                         without the actual params.

                         Example - Screen registered to nav graph in NavHost::

                         - routeWithArgsFormat = "profile/{profileId}?filter={filter}"
                         - Actual route = "profile/{profileId}?filter={filter}"

                         Navigated to screen programmatically::

                         - navigateTo("prof_1", deepLinkBuilder, navOptionsBuilder)
                         - Actual route passed to NavHost = "profile/prof_1?filter=safe"

                         Backstack entry (via console logging entryNavBackStackEnity.destination.route):

                         - NavBackStackEntry.destination.route = "profile/{profileId}?filter={filter}"
                         */
                        navScn.routeWithArgsFormat == dest.route
                    }
            }
            ?.let { navScn -> get(navScn) }
            // If not found, return the default
            ?: FullScreenOptions()
    }


    /**
     * Returns [FullScreenOptions] for the given [navScreen].
     *
     * Returns the default (if registered [NavScreen] is not found).
     */
    operator fun get(navScreen: NavScreen<*>): FullScreenOptions {
        // A lookup miss yields default options instead of null, so a screen can be shown without
        // being registered here.
        return navScreenToFullScreenOptionsMap[navScreen] ?: FullScreenOptions()
    }
}
