/*
 * Extension functions on the navigation controller that turn app-level requests into route strings
 * and push them onto the back stack. Screens with arguments build their route through
 * createFullRouteWithArgs, pairing each of the destination's argument keys with a value, while
 * screens without arguments navigate by their route name alone. Every call sets launchSingleTop
 * and restoreState, so asking again for the destination already on top does not stack a second
 * copy. Splash, onboarding and home also pop the back stack first, saving the popped state, while
 * tabs pop to the graph's start destination.
 */
package com.norbenix.figma.compose.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import com.norbenix.figma.compose.navigation.extensions.createFullRouteWithArgs
import com.norbenix.figma.compose.navigation.intf.NavRoute
import com.norbenix.figma.compose.navigation.models.NavDestinations
import com.norbenix.figma.compose.recent.RecentsSeeAllFilter
import com.norbenix.figma.model.File
import com.norbenix.figma.model.Prototype
import com.norbenix.figma.network.FIGMA_BASE_URL

fun NavHostController.navigateToSplash() {
    navigate(NavDestinations.Splash.route.name) {
        // Pops earlier entries before showing this screen; saveState keeps their state so a later
        // restoreState navigation can bring it back.
        popUpTo(id = 0) { saveState = true }
        launchSingleTop = true
        restoreState = true
    }
}

fun NavHostController.navigateToOnboarding() {
    navigate(NavDestinations.Onboarding.route.name) {
        popUpTo(id = 0) { saveState = true }
        launchSingleTop = true
        restoreState = true
    }
}

fun NavHostController.navigateToOnboardingXiaomi(action: String) {
    // The lambda's argument holds the destination's argument keys, and each add pairs one key with
    // the caller's value, so action travels inside the route string.
    val destination = NavDestinations.OnboardingXiaomi.createFullRouteWithArgs {
        add(it.action.to(action))
    }
    // Without popUpTo this screen stacks on the current one, so back returns to the previous
    // screen.
    navigate(destination) {
        launchSingleTop = true
        restoreState = true
    }
}

fun NavHostController.navigateToHome() {
    navigate(NavDestinations.Home.route.name) {
        popUpTo(id = 0) { saveState = true }
        launchSingleTop = true
        restoreState = true
    }
}

fun NavHostController.navigateToRecentsSeeAll(recentsSeeAllFilter: RecentsSeeAllFilter) {
    val destination = NavDestinations.RecentsSeeAll.createFullRouteWithArgs {
        add(it.seeAllType.to(recentsSeeAllFilter.stringValue))
    }
    navigate(destination) {
        launchSingleTop = true
        restoreState = true
    }
}

fun NavHostController.navigateToPrototypeViewer(
    prototype: Prototype,
    source: String? = null
) {
    // The URL is assembled by plain concatenation, e.g. fileKey "abc" and pageId "1:2" give
    // FIGMA_BASE_URL + "/proto/abc?node-id=1:2", then it is handed to the URL-based overload.
    val prototypeUrl = FIGMA_BASE_URL + "/proto/" + prototype.fileKey + "?node-id=" + prototype.pageId
    navigateToPrototypeViewer(
        prototypeUrl = prototypeUrl,
        prototypeName = prototype.name,
        source = source
    )
}

fun NavHostController.navigateToPrototypeViewer(
    prototypeUrl: String?,
    prototypeName: String? = null,
    source: String? = null
) {
    // Values are added even when null; how a null becomes part of the route is left to
    // createFullRouteWithArgs.
    val destination = NavDestinations.PrototypeViewer.createFullRouteWithArgs {
        add(it.prototypeUrl.to(prototypeUrl))
        add(it.prototypeName.to(prototypeName))
        add(it.source.to(source))
    }
    navigate(destination) {
        launchSingleTop = true
        restoreState = true
    }
}

fun NavHostController.navigateToFileViewer(
    file: File,
    source: String? = null,
) {
    // A file with key "k1" gives FIGMA_BASE_URL + "/file/k1"; commentId is not passed here, so it
    // takes its null default.
    val fileUrl = FIGMA_BASE_URL + "/file/" + file.key
    navigateToFileViewer(
        fileUrl = fileUrl,
        fileName = file.name,
        source = source
    )
}

/**
 * The only entry point that accepts a commentId; the File overload above always leaves it null.
 */
fun NavHostController.navigateToFileViewer(
    fileUrl: String?,
    fileName: String? = null,
    commentId: String? = null,
    source: String? = null
) {
    val destination = NavDestinations.FileViewer.createFullRouteWithArgs {
        add(it.fileUrl.to(fileUrl))
        add(it.fileName.to(fileName))
        add(it.commentId.to(commentId))
        add(it.source.to(source))
    }
    navigate(destination) {
        launchSingleTop = true
        restoreState = true
    }
}

fun NavHostController.navigateToMirrorFullScreen() {
    val destination = NavDestinations.MirrorFullScreen.route.name
    navigate(destination) {
        launchSingleTop = true
        restoreState = true
    }
}

fun NavHostController.navigateToSearch() {
    val destination = NavDestinations.Search.route.name
    navigate(destination) {
        launchSingleTop = true
        restoreState = true
    }
}

fun NavHostController.navigateToBrowseProject(
    projectId: String,
    projectName: String? = null,
    isDraftsProject: Boolean = false
) {
    val destination = NavDestinations.BrowseProject.createFullRouteWithArgs {
        add(it.projectId.to(projectId))
        add(it.projectName.to(projectName))
        // Passed as a Boolean rather than a string; it defaults to false when the caller omits it.
        add(it.isDraftsProject.to(isDraftsProject))
    }
    navigate(destination) {
        launchSingleTop = true
        restoreState = true
    }
}

fun NavHostController.navigateToBrowseTeam(
    teamId: String,
    teamName: String? = null
) {
    // teamName is optional, so the route can carry a null name next to the required teamId.
    val destination = NavDestinations.BrowseTeam.createFullRouteWithArgs {
        add(it.teamId.to(teamId))
        add(it.teamName.to(teamName))
    }
    navigate(destination) {
        launchSingleTop = true
        restoreState = true
    }
}

fun NavHostController.navigateToAccountSettingsHome() {
    val destination = NavDestinations.AccountSettings.route.name
    navigate(destination) {
        launchSingleTop = true
        restoreState = true
    }
}

fun NavHostController.navigateToAccountSettingsNotifications() {
    val destination = NavDestinations.AccountSettingsNotifications.route.name
    navigate(destination) {
        launchSingleTop = true
        restoreState = true
    }
}

fun NavHostController.navigateToDeveloperSettings() {
    val destination = NavDestinations.DeveloperSettings.route.name
    navigate(destination) {
        launchSingleTop = true
        restoreState = true
    }
}

/**
 * Declared on NavController rather than NavHostController and takes any NavRoute, so one function
 * serves every tab by navigating to the route's name.
 */
fun NavController.navigateToTab(navDestination: NavRoute) {
    navigate(navDestination.name) {
        // Pop up to the start destination of the graph, saving the state of popped destinations
        popUpTo(this@navigateToTab.graph.findStartDestination().id) {
            saveState = true
        }
        // Avoid multiple copies of the same destination when
        // re-selecting the same item
        launchSingleTop = true
        // Restore state when re-selecting a previously selected item
        restoreState = true
    }
}
