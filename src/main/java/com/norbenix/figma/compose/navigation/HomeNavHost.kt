package com.norbenix.figma.compose.navigation

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.norbenix.figma.compose.navigation.animation.factory.NavAnimationConfigs
import com.norbenix.figma.compose.navigation.extensions.safeArgsComposable
import com.norbenix.figma.compose.navigation.extensions.safeArgsNavigation
import com.norbenix.figma.compose.navigation.models.NavDestinations
import com.norbenix.figma.compose.recent.RecentsSeeAllFilter
import com.norbenix.figma.model.File
import com.norbenix.figma.model.Project
import com.norbenix.figma.model.Prototype
import com.norbenix.figma.model.Team
import com.google.accompanist.navigation.animation.AnimatedNavHost

/**
 * Hosts every top-level screen on one NavHostController, applying the given intent as a deep link
 * whenever it changes.
 */
@Composable
fun HomeNavHost(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    intent: Intent?,
    onIntentHandled: () -> Unit,
) {
    // If LocalContext is a wrapper rather than the Activity itself, the `is Activity` checks below
    // fail and closing falls back to popBackStack.
    val context = LocalContext.current
    // Keyed on the intent, so the same intent is not handled again on recomposition; a new or
    // re-entered composition with a non-null intent handles it again.
    LaunchedEffect(intent) {
        if (intent != null) {
            navController.handleDeepLink(intent)
            // Runs only after handleDeepLink, and only for a non-null intent.
            onIntentHandled()
        }
    }
    AnimatedNavHost(
        navController = navController,
        startDestination = NavDestinations.recents.route.name,
        modifier = modifier,
    ) {
        recentsGraph(
            builder = this,
            navigateToRecentsSeeAll = { filter -> navController.navigateToRecentsSeeAll(filter) },
            navigateToFile = { file -> navController.navigateToFile(file) },
            navigateToPrototype = { prototype -> navController.navigateToPrototype(prototype) },
            navigateToAccountSettingsHome = { navController.navigateToAccountSettingsHome() },
            onBackPressed = { navController.popBackStack() },
        )
        browseGraph(
            builder = this,
            navigateToProject = { project -> navController.navigateToProject(project) },
            navigateToTeam = { team -> navController.navigateToTeam(team) },
            navigateToFile = { file -> navController.navigateToFile(file) },
            navigateToSearch = { navController.navigateToSearch() },
            navigateToAccountSettingsHome = { navController.navigateToAccountSettingsHome() },
            onBackPressed = { navController.popBackStack() },
        )
        // Activity feed opens files and prototypes through the same controller calls as recents.
        safeArgsComposable(destination = NavDestinations.activityFeed) {
            activityFeedScreen(
                navigateToFile = { file -> navController.navigateToFile(file) },
                navigateToPrototype = { prototype -> navController.navigateToPrototype(prototype) },
            )
        }
        // Expanding the mirror pushes the full-screen destination, which closes with the task-root
        // rule below.
        safeArgsComposable(destination = NavDestinations.mirror) {
            mirrorScreen(
                onExpandClicked = { navController.navigateToMirrorFullScreen() },
            )
        }
        safeArgsComposable(destination = NavDestinations.mirrorFullScreen) {
            mirrorFullScreenScreen(
                onCollapseClicked = {
                    if (context is Activity && context.isTaskRoot) {
                        context.finishAndRemoveTask()
                    } else {
                        navController.popBackStack()
                    }
                },
            )
        }
        safeArgsComposable(destination = NavDestinations.fileViewer) {
            fileViewerScreen(
                onCloseClicked = {
                    if (context is Activity && context.isTaskRoot) {
                        context.finishAndRemoveTask()
                    } else {
                        navController.popBackStack()
                    }
                },
                navigateToNestedFile = { navController.navigateToFile(it, launchInSingleTop = true) },
            )
        }
        safeArgsComposable(destination = NavDestinations.prototypeViewer) {
            prototypeViewerScreen(
                onCloseClicked = {
                    if (context is Activity && context.isTaskRoot) {
                        context.finishAndRemoveTask()
                    } else {
                        navController.popBackStack()
                    }
                },
            )
        }
        accountSettingsGraph(
            builder = this,
            navigateToNotificationSettings = { navController.navigateToAccountSettingsNotifications() },
            navigateToDeveloperSettings = { navController.navigateToDeveloperSettings() },
            onBackPressed = { navController.popBackStack() },
        )
    }
}

/**
 * Nested recents graph; both screens slide within it, and back pops the shared controller.
 */
private fun recentsGraph(
    builder: NavGraphBuilder,
    navigateToRecentsSeeAll: (RecentsSeeAllFilter) -> Unit,
    navigateToFile: (File) -> Unit,
    navigateToPrototype: (Prototype) -> Unit,
    navigateToAccountSettingsHome: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // The nested graph is passed to containerSlideAnimation so the slide is scoped to moves inside
    // this graph.
    builder.safeArgsNavigation(destination = NavDestinations.recents) { recentsNavGraph ->
        safeArgsComposable(
            destination = NavDestinations.recentsHome,
            NavAnimationConfigs.containerSlideAnimation(recentsNavGraph),
        ) {
            recentsHomeScreen(
                navigateToRecentsSeeAll = { filter -> navigateToRecentsSeeAll(filter) },
                navigateToFile = { file -> navigateToFile(file) },
                navigateToPrototype = { prototype -> navigateToPrototype(prototype) },
                navigateToAccountSettingsHome = { navigateToAccountSettingsHome() },
            )
        }
        safeArgsComposable(
            destination = NavDestinations.recentsSeeAll,
            NavAnimationConfigs.containerSlideAnimation(recentsNavGraph),
        ) {
            recentsSeeAllScreen(
                navigateToFile = { file -> navigateToFile(file) },
                navigateToPrototype = { prototype -> navigateToPrototype(prototype) },
                onBackPressed = { onBackPressed() },
            )
        }
    }
}

/**
 * Nested browse graph; team and project slide inside it, and browse home's slide is filtered
 * around search.
 */
private fun browseGraph(
    builder: NavGraphBuilder,
    navigateToProject: (Project) -> Unit,
    navigateToTeam: (Team) -> Unit,
    navigateToFile: (File) -> Unit,
    navigateToSearch: () -> Unit,
    navigateToAccountSettingsHome: () -> Unit,
    onBackPressed: () -> Unit,
) {
    builder.safeArgsNavigation(destination = NavDestinations.browse) { browseNavGraph ->
        safeArgsComposable(
            destination = NavDestinations.browseHome,
            NavAnimationConfigs.containerSlideAnimation(
                navGraph = browseNavGraph,
                destinationFilter = NavAnimationConfigs.ContainerSlideDestinationFilter(
                    exitFilter = { _, targetRoute -> targetRoute != NavDestinations.search.route.name },
                    popEnterFilter = { initialRoute, _ -> initialRoute != NavDestinations.search.route.name },
                ),
            ),
        ) {
            browseHomeScreen(
                navigateToProject = { project -> navigateToProject(project) },
                navigateToTeam = { team -> navigateToTeam(team) },
                navigateToFile = { file -> navigateToFile(file) },
                navigateToSearch = { navigateToSearch() },
                navigateToAccountSettingsHome = { navigateToAccountSettingsHome() },
            )
        }
        safeArgsComposable(
            destination = NavDestinations.browseTeam,
            NavAnimationConfigs.containerSlideAnimation(browseNavGraph),
        ) {
            browseTeamScreen(
                navigateToProject = { project -> navigateToProject(project) },
                onBackPressed = { onBackPressed() },
            )
        }
        safeArgsComposable(
            destination = NavDestinations.browseProject,
            NavAnimationConfigs.containerSlideAnimation(browseNavGraph),
        ) {
            browseProjectScreen(
                navigateToFile = { file -> navigateToFile(file) },
                onBackPressed = { onBackPressed() },
            )
        }
        // Search gets no container slide config, matching the filters on browse home.
        safeArgsComposable(destination = NavDestinations.search) {
            searchScreen(
                onBackPressed = { onBackPressed() },
                navigateToFile = { file -> navigateToFile(file) },
            )
        }
    }
}

/**
 * Nested account settings graph; every screen slides within it and back pops the shared
 * controller.
 */
private fun accountSettingsGraph(
    builder: NavGraphBuilder,
    navigateToNotificationSettings: () -> Unit,
    navigateToDeveloperSettings: () -> Unit,
    onBackPressed: () -> Unit,
) {
    builder.safeArgsNavigation(destination = NavDestinations.accountSettings) { accountSettingsNavGraph ->
        safeArgsComposable(
            destination = NavDestinations.accountSettingsHome,
            NavAnimationConfigs.containerSlideAnimation(accountSettingsNavGraph),
        ) {
            accountSettingsHomeScreen(
                navigateToNotificationSettings = { navigateToNotificationSettings() },
                navigateToDeveloperSettings = { navigateToDeveloperSettings() },
                onBackPressed = { onBackPressed() },
            )
        }
        safeArgsComposable(
            destination = NavDestinations.accountSettingsNotifications,
            NavAnimationConfigs.containerSlideAnimation(accountSettingsNavGraph),
        ) {
            accountSettingsNotificationsScreen(
                onBackPressed = { onBackPressed() },
            )
        }
        safeArgsComposable(
            destination = NavDestinations.developerSettings,
            NavAnimationConfigs.containerSlideAnimation(accountSettingsNavGraph),
        ) {
            developerSettingsScreen(
                onBackPressed = { onBackPressed() },
            )
        }
    }
}
