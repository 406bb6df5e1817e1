/*
 * Tells whether a destination lies inside a nested graph by checking whether it or any parent has
 * the graph's route name.
 */
package com.norbenix.figma.compose.navigation.extensions

import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import com.norbenix.figma.compose.navigation.intf.NestedNavGraph

internal fun NavDestination.belongsTo(graph: NestedNavGraph): Boolean {
    return hierarchy.any { destination ->
        destination.route == graph.route.name
    }
}
