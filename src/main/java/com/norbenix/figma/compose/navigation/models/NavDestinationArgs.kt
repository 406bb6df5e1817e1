package com.norbenix.figma.compose.navigation.models

import androidx.navigation.NavType

import com.norbenix.figma.compose.navigation.intf.NavDestinationArgument

/**
 * Define all the navigation arguments for the application here
 */
object NavDestinationArgs {
    /**
     * seeAllType is declared as a path argument.
     */
    val recentsSeeAllArgs = RecentsSeeAllArgs(
        seeAllType = NavDestinationArgument.path(
            name = "seeAllType",
            type = NavType.StringType
        )
    )

    /**
     * teamId is declared as a path argument and teamName as a query parameter. Both keys are plain
     * strings, so renaming one changes the route's argument name.
     */
    val browseTeamArgs = BrowseTeamArgs(
        teamId = NavDestinationArgument.path(
            name = "teamId",
            type = NavType.StringType
        ),
        teamName = NavDestinationArgument.queryParam(
            name = "teamName",
            type = NavType.StringType
        )
    )

    /**
     * isDraftsProject is the only argument here with a declared default, which is false. The other
     * two are strings without a default.
     */
    val browseProjectArgs = BrowseProjectArgs(
        projectId = NavDestinationArgument.path(name = "projectId", type = NavType.StringType),
        projectName = NavDestinationArgument.queryParam(
            name = "projectName",
            type = NavType.StringType
        ),
        isDraftsProject = NavDestinationArgument.queryParam(
            name = "isDraftsProject",
            type = NavType.BoolType,
            false,
            defaultArg = NavDestinationArgument.DefaultArg.Value(false)
        )
    )

    /**
     * action is this route's only argument and is declared as a path argument.
     */
    val onboardingXiaomiArgs = OnboardingXiaomiArgs(
        action = NavDestinationArgument.path(name = "action", type = NavType.StringType)
    )

    /**
     * Every file viewer argument is a query parameter, and none is a path argument.
     */
    val fileViewerArgs = FileViewerArgs(
        fileUrl = NavDestinationArgument.queryParam(
            name = "fileUrl",
            type = NavType.StringType
        ),
        fileName = NavDestinationArgument.queryParam(
            name = "fileName",
            type = NavType.StringType
        ),
        commentId = NavDestinationArgument.queryParam(
            name = "commentId",
            type = NavType.StringType
        ),
        source = NavDestinationArgument.queryParam(
            name = "source",
            type = NavType.StringType
        )
    )

    /**
     * Uses the same "source" key as fileViewerArgs.
     */
    val prototypeViewerArgs = PrototypeViewerArgs(
        prototypeUrl = NavDestinationArgument.queryParam(
            name = "prototypeUrl",
            type = NavType.StringType
        ),
        prototypeName = NavDestinationArgument.queryParam(
            name = "prototypeName",
            type = NavType.StringType
        ),
        source = NavDestinationArgument.queryParam(
            name = "source",
            type = NavType.StringType
        )
    )
}
