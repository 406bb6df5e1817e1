/*
 * Groups the browse-project screen's three arguments and passes them to the
 * NavDestinationArgumentList base in this order: project id, project name, then the drafts flag.
 */
package com.norbenix.figma.compose.navigation.models

import com.norbenix.figma.compose.navigation.intf.NavDestinationArgument
import com.norbenix.figma.compose.navigation.intf.NavDestinationArgumentList

data class BrowseProjectArgs(
    val projectId: NavDestinationArgument<String>,
    val projectName: NavDestinationArgument<String>,
    val isDraftsProject: NavDestinationArgument<Boolean>,
) : NavDestinationArgumentList(
    projectId, projectName, isDraftsProject
)
