/*
 * Bundles three string navigation arguments for the prototype viewer and passes them to the
 * NavDestinationArgumentList constructor in url, name, source order.
 */
package com.norbenix.figma.compose.navigation.models

import com.norbenix.figma.compose.navigation.intf.NavDestinationArgument
import com.norbenix.figma.compose.navigation.intf.NavDestinationArgumentList

data class PrototypeViewerArgs(
    val prototypeUrl: NavDestinationArgument<String>,
    val prototypeName: NavDestinationArgument<String>,
    val source: NavDestinationArgument<String>,
) : NavDestinationArgumentList(prototypeUrl, prototypeName, source)
