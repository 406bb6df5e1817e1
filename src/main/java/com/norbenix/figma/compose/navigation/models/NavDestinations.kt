/*
 * Declares the app's destinations as NavScreen values and three NestedNavGraph values, each naming
 * its start screen. Screens that take arguments get the matching object from NavDestinationArgs,
 * so each argument name is defined in only one place. HomeTab refers to Recents, Browse,
 * ActivityFeed and Mirror by route.
 */
package com.norbenix.figma.compose.navigation.models

import com.norbenix.figma.compose.navigation.intf.NavScreen
import com.norbenix.figma.compose.navigation.intf.NestedNavGraph

/**
 * Define navigation structure here
 */
object NavDestinations {
    // Top level screens
    val Splash = NavScreen
        .create(route = "splash")
    val Onboarding = NavScreen
        .create(route = "onboarding")
    /**
     * Takes the action path argument from onboardingXiaomiArgs.
     */
    val OnboardingXiaomi = NavScreen
        .create(
            route = "onboarding_xiaomi",
            navDestinationArgumentList = NavDestinationArgs.onboardingXiaomiArgs
        )
    val Home = NavScreen
        .create(route = "home")

    // Home tabs
    val RecentsHome = NavScreen.create(route = "recents_home")
    /**
     * Takes recentsSeeAllArgs, so this route carries the seeAllType path argument.
     */
    val RecentsSeeAll = NavScreen.create(
        route = "recents_see_all",
        navDestinationArgumentList = NavDestinationArgs.recentsSeeAllArgs
    )
    /**
     * RecentsHome must be declared above this line. Object properties initialize in textual order,
     * so a start screen declared later would still be null at this point.
     */
    val Recents = NestedNavGraph.create(route = "recents", start = RecentsHome)

    val BrowseHome = NavScreen.create(route = "browse_home")
    /**
     * Takes the team id in the path and the team name as a query parameter.
     */
    val BrowseTeam = NavScreen.create(
        route = "browse_team",
        navDestinationArgumentList = NavDestinationArgs.browseTeamArgs
    )
    /**
     * Takes the project id in the path and the name and drafts flag as query parameters.
     */
    val BrowseProject = NavScreen.create(
        route = "browse_project",
        navDestinationArgumentList = NavDestinationArgs.browseProjectArgs
    )
    val Search = NavScreen.create(route = "search")
    /**
     * Opens at BrowseHome, which follows the same rule of being declared before this graph.
     */
    val Browse = NestedNavGraph.create(route = "browse", start = BrowseHome)

    val ActivityFeed = NavScreen.create(route = "activity_feed")

    // File and Prototype screens
    val FileViewer = NavScreen.create(
        route = "file_viewer",
        navDestinationArgumentList = NavDestinationArgs.fileViewerArgs
    )
    /**
     * Takes only query-parameter arguments, like the file viewer.
     */
    val PrototypeViewer = NavScreen.create(
        route = "prototype_viewer",
        navDestinationArgumentList = NavDestinationArgs.prototypeViewerArgs
    )

    val Mirror = NavScreen.create(route = "mirror")
    val MirrorFullScreen = NavScreen.create(route = "mirror_full_screen")

    val AccountSettingsHome = NavScreen.create(route = "account_settings_home")
    val AccountSettingsNotifications = NavScreen.create(route = "account_settings_notifications")
    val DeveloperSettings = NavScreen.create(route = "developer_settings")
    /**
     * AccountSettingsHome is declared earlier, as the ordering rule for start screens requires.
     */
    val AccountSettings = NestedNavGraph.create(
        route = "account_settings",
        start = AccountSettingsHome
    )
}
