/*
 * Groups the file viewer's four arguments and passes them to the NavDestinationArgumentList base
 * in declaration order: URL, name, comment id, then source.
 */
package com.norbenix.figma.compose.navigation.models

import com.norbenix.figma.compose.navigation.intf.NavDestinationArgument
import com.norbenix.figma.compose.navigation.intf.NavDestinationArgumentList

data class FileViewerArgs(
    val fileUrl: NavDestinationArgument<String>,
    val fileName: NavDestinationArgument<String>,
    val commentId: NavDestinationArgument<String>,
    val source: NavDestinationArgument<String>
) : NavDestinationArgumentList(
    fileUrl,
    fileName,
    commentId,
    source
)
