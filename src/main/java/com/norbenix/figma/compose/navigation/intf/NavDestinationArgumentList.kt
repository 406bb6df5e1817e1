/*
 * Holds a screen's argument definitions, which subclasses pass to the vararg constructor.
 */
package com.norbenix.figma.compose.navigation.intf

open class NavDestinationArgumentList(
    private vararg val arguments: NavDestinationArgument<*>
) {
    // Path arguments first, then query parameters
    fun toList(): List<NavDestinationArgument<*>> {
        // partition keeps the declaration order within each group.
        val (pathArgs, queryArgs) = arguments.partition { it.argType == NavDestinationArgument.ArgumentType.PATH }
        return pathArgs + queryArgs
    }
}
