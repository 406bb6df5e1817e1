/*
 * Builds one shared argument object for each screen that takes arguments. For each argument it
 * chooses whether it goes in the path or as a query parameter, and which NavType parses it.
 */
package com.norbenix.figma.compose.navigation.models

import androidx.navigation.NavType

import com.norbenix.figma.compose.navigation.intf.NavDestinationArgument

/**
 * Define all the navigation arguments for the application here
 */
object NavDestinationArgs {
    /**
     * The see-all screen has a single argument, seeAllType, placed in the path.
     */
    val recentsSeeAllArgs = RecentsSeeAllArgs(
        seeAllType = NavDestinationArgument.path(
            name = "seeAllType",
            valueType = NavType.StringType
        )
    )

    /**
     * Team id is declared as a path argument, and team name as a query parameter.
     */
    val browseTeamArgs = BrowseTeamArgs(
        teamId = NavDestinationArgument.path(
            name = "teamId",
            valueType = NavType.StringType
        ),
        teamName = NavDestinationArgument.queryParam(
            name = "teamName",
            valueType = NavType.StringType
        )
    )

    /**
     * Of all these arguments, only isDraftsProject uses BoolType and only it declares a default.
     * Besides the unnamed positional false, it passes DefaultArg.Value(false) as its default
     * value.
     */
    val browseProjectArgs = BrowseProjectArgs(
        projectId = NavDestinationArgument.path(name = "projectId", valueType = NavType.StringType),
        projectName = NavDestinationArgument.queryParam(
            name = "projectName",
            valueType = NavType.StringType
        ),
        isDraftsProject = NavDestinationArgument.queryParam(
            name = "isDraftsProject",
            valueType = NavType.BoolType,
            false,
            defaultValue = NavDestinationArgument.DefaultArg.Value(false)
        )
    )

    /**
     * The OnboardingXiaomi screen takes one argument, action, placed in the path.
     */
    val onboardingXiaomiArgs = OnboardingXiaomiArgs(
        action = NavDestinationArgument.path(name = "action", valueType = NavType.StringType)
    )

    /**
     * All four file-viewer arguments are query parameters, so none of them is part of the path.
     */
    val fileViewerArgs = FileViewerArgs(
        fileUrl = NavDestinationArgument.queryParam(
            name = "fileUrl",
            valueType = NavType.StringType
        ),
        fileName = NavDestinationArgument.queryParam(
            name = "fileName",
            valueType = NavType.StringType
        ),
        commentId = NavDestinationArgument.queryParam(
            name = "commentId",
            valueType = NavType.StringType
        ),
        source = NavDestinationArgument.queryParam(
            name = "source",
            valueType = NavType.StringType
        )
    )

    /**
     * The prototype viewer also uses the query name source, declared here as a separate argument
     * from the file viewer's one.
     */
    val prototypeViewerArgs = PrototypeViewerArgs(
        prototypeUrl = NavDestinationArgument.queryParam(
            name = "prototypeUrl",
            valueType = NavType.StringType
        ),
        prototypeName = NavDestinationArgument.queryParam(
            name = "prototypeName",
            valueType = NavType.StringType
        ),
        source = NavDestinationArgument.queryParam(
            name = "source",
            valueType = NavType.StringType
        )
    )
}
