/*
 * Wraps one string argument, seeAllType, and passes it as the only entry to the
 * NavDestinationArgumentList constructor.
 */
package com.norbenix.figma.compose.navigation.models

import com.norbenix.figma.compose.navigation.intf.NavDestinationArgument
import com.norbenix.figma.compose.navigation.intf.NavDestinationArgumentList

data class RecentsSeeAllArgs(
    val seeAllType: NavDestinationArgument<String>,
) : NavDestinationArgumentList(seeAllType)
