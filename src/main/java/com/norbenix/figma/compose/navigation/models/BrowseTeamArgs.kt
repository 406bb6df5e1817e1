/*
 * Groups the browse-team screen's two arguments and hands both to NavDestinationArgumentList, team
 * id first, then team name.
 */
package com.norbenix.figma.compose.navigation.models

import com.norbenix.figma.compose.navigation.intf.NavDestinationArgument
import com.norbenix.figma.compose.navigation.intf.NavDestinationArgumentList

data class BrowseTeamArgs(
    val teamId: NavDestinationArgument<String>,
    val teamName: NavDestinationArgument<String>,
) : NavDestinationArgumentList(
    teamId, teamName
)
