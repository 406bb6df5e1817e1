/*
 * Builds a navigation route string for a screen from typed argument entries, for either normal
 * navigation or deep links. The public extension collects entries with
 * NavDestinationArgumentEntriesBuilder. The private overload then rejects unknown keys, appends
 * path values as /segments in declared order, and appends non-null query values as
 * ?key=value&key=value, encoding string values.
 */
package com.norbenix.figma.compose.navigation.extensions

import android.net.Uri
import androidx.navigation.NavType
import com.norbenix.figma.compose.navigation.intf.NavDestinationArgument.ArgumentType.PATH
import com.norbenix.figma.compose.navigation.intf.NavDestinationArgumentEntriesBuilder
import com.norbenix.figma.compose.navigation.intf.NavDestinationArgumentEntry
import com.norbenix.figma.compose.navigation.intf.NavDestinationArgumentList
import com.norbenix.figma.compose.navigation.intf.NavRoute
import com.norbenix.figma.compose.navigation.intf.NavScreen

internal fun <ARGS : NavDestinationArgumentList> NavScreen<ARGS>.createFullRouteWithArgs(
    isForDeepLinking: Boolean = false,
    builder: NavDestinationArgumentEntriesBuilder<ARGS>.(args: ARGS) -> NavDestinationArgumentEntriesBuilder<ARGS>
): String = createFullRouteWithArgs(
    screen = this,
    entries = NavDestinationArgumentEntriesBuilder(arguments, builder).build(),
    baseRoute = if (isForDeepLinking) deepLinkRoute else route,
)

private fun <ARGS : NavDestinationArgumentList> createFullRouteWithArgs(
    screen: NavScreen<ARGS>,
    entries: List<NavDestinationArgumentEntry<*>>,
    baseRoute: NavRoute
): String {
    // Validation runs first, so an entry whose key is not among the screen's arguments throws
    // IllegalArgumentException before any route is built.
    entries.requireAllowedEntries(screen)
    val (pathEntries, queryEntries) = entries.partition { it.key.argType == PATH }
    val destinationPathBuilder = StringBuilder(baseRoute.name)
    // path args in the order defined by originalArgs
    pathEntries.inDefinedPathOrderAs(screen.arguments)
        .forEach { entry -> destinationPathBuilder.append("/${entry.safeEntryValue()}") }
    // Null query values are dropped before indexing, so the first kept entry gets "?"; for
    // example, entries a=null, b=1, c=x give route?b=1&c=x.
    queryEntries
        .filter { entry -> entry.value != null }
        .forEachIndexed { index, entry ->
            destinationPathBuilder.append("${if (index == 0) "?" else "&"}${entry.key.name}=${entry.safeEntryValue()}")
        }
    return destinationPathBuilder.toString()
}

private fun NavDestinationArgumentEntry<*>.safeEntryValue(): String =
    when (key.valueType) {
        // Only string values are encoded, as Uri.decode reads them back (a space as "%20", not
        // "+"); other types use toString unchanged.
        NavType.StringType -> Uri.encode(value.toString())
        else -> value.toString()
    }

private fun List<NavDestinationArgumentEntry<*>>.inDefinedPathOrderAs(
    originalArgs: NavDestinationArgumentList
): List<NavDestinationArgumentEntry<*>> {
    val requiredArgs = originalArgs.toList()
        .filter { navArg -> navArg.argType == PATH }
    // Sorts by each key's index among the screen's PATH arguments, so path segments follow
    // declaration order whatever order the builder added them in.
    return sortedBy { entry -> requiredArgs.indexOf(entry.key) }
}

private fun <ARGS : NavDestinationArgumentList> List<NavDestinationArgumentEntry<*>>.requireAllowedEntries(originalScreen: NavScreen<ARGS>) {
    val allowedArgs = originalScreen.arguments.toList()
    filterNot { entry -> allowedArgs.contains(entry.key) }
        .takeIf { entries -> entries.isNotEmpty() }
        ?.map { entry -> entry.key.name }
        ?.let {
            val expectedList = allowedArgs.map { it.name }
            // require(false) always throws here; the message lists the unexpected names and all
            // allowed names.
            require(false) { "Unexpected arguments $it. Must be one of $expectedList" }
        }
}
