/*
 * Couples a route with its argument list and lazily derives the route pattern, the named arguments
 * and one deep link from them.
 */
package com.norbenix.figma.compose.navigation.intf

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import com.norbenix.figma.compose.navigation.extensions.asNamedNavArg

data class NavScreen<ARGS: NavDestinationArgumentList>(
    val route: NavRoute,
    val arguments: ARGS
) {
    val deepLinkRoute = NavRoute(NAV_SCREEN_DEEP_LINK_SCHEME + route.name)

    val routeWithArgsFormat: String by lazy {
        val result = StringBuilder(route.name)

        // toList already puts path arguments before query arguments, but splitting again decides
        // which ones become slash segments and which use query syntax.
        val (pathArgs, queryArgs) = arguments.toList().partition { it.argType == NavDestinationArgument.ArgumentType.PATH }
        pathArgs.forEach { arg ->
            result.append("/{${arg.name}}")
        }
        // For route "profile" with path id and query tab, the pattern becomes
        // profile/{id}?tab={tab}.
        queryArgs.forEachIndexed { index, arg ->
            val delimiter = if (index == 0) "?" else "&"
            result.append(delimiter + arg.name + "={${arg.name}}")
        }
        return@lazy result.toString()
    }

    val namedNavArguments: List<NamedNavArgument> by lazy {
        arguments.toList().map { it.asNamedNavArg() }
    }

    val deepLinks: List<NavDeepLink> by lazy {
        listOf(navDeepLink {
            // The deep-link pattern reuses the route pattern behind the scheme prefix, so both
            // carry the same placeholders.
            uriPattern = NAV_SCREEN_DEEP_LINK_SCHEME + routeWithArgsFormat }
        )
    }

    companion object Companion {
        fun create(route: String) =
            NavScreen(NavRoute(route), NavDestinationArgumentList())

        fun <ARGS: NavDestinationArgumentList> create(route: String, navDestinationArgumentList: ARGS) =
            NavScreen(NavRoute(route), navDestinationArgumentList)
    }
}
