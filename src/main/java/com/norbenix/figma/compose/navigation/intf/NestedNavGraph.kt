/*
 * Names a nested graph route and the screen it opens first.
 */
package com.norbenix.figma.compose.navigation.intf

data class NestedNavGraph(
    val route: NavRoute,
    val startDestination: NavScreen<*>
) {
    companion object {
        fun create(route: String, start: NavScreen<*>) =
            NestedNavGraph(NavRoute(route), start)
    }
}
