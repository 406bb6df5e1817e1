/*
 * Builds the home screen's navigation graph on an animated nav host and routes incoming deep-link
 * intents into it. HomeNavHost registers three nested graphs (recents, browse and account
 * settings) through the private builder functions, plus five top-level destinations. The builder
 * functions receive navigation as function values built from the shared NavHostController. The
 * feed, mirror and viewer destinations take the controller itself. Children of each nested graph
 * get their transitions from NavAnimationConfigs.containerSlideAnimation, with the nested graph
 * passed in as the parent.
 */
package com.norbenix.figma.compose.navigation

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
 * The caller owns navController and intent. It is told through onIntentHandled once a non-null
 * intent has been handed to the controller.
 */
@Composable
fun HomeNavHost(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    intent: Intent?,
    onIntentHandled: () -> Unit,
) {
    // Handed to the mirror and viewer destinations, which build their view models and analytics
    // from it.
    val context = LocalContext.current
    // Keyed on the intent, so the effect reruns only when a different intent arrives, not on every
    // recomposition; a null intent does nothing.
    LaunchedEffect(intent) {
        if (intent != null) {
            navController.handleDeepLink(intent)
            // Called whether or not handleDeepLink matched a destination, since its Boolean result
            // is ignored here.
            onIntentHandled()
        }
    }
    // The start destination is the Recents graph's route name, so the host opens on recents unless
    // a deep link moves it.
    AnimatedNavHost(
        navController = navController,
        startDestination = NavDestinations.Recents.route.name,
        modifier = modifier,
    ) {
        // Navigator objects built from the controller are passed where function types are
        // expected, so each is invoked like a lambda. See-all is the exception: an inline lambda
        // that forwards the chosen filter.
        recentsGraph(
            builder = this,
            navigateToRecentsSeeAll = { filter -> navController.navigateToRecentsSeeAll(filter) },
            navigateToFile = HomeNavHostRecentFileClick(navController),
            navigateToPrototype = HomeNavHostRecentPrototypeClick(navController),
            navigateToAccountSettingsHome = HomeNavHostAccountSettingsNavigator(navController),
            onBackPressed = HomeNavHostPopBackStack(navController),
        )
        // Browse reuses the same account-settings navigator and back-stack pop as recents, each
        // built as a new instance from the same controller.
        browseGraph(
            builder = this,
            navigateToProject = HomeNavHostBrowseProjectClick(navController),
            navigateToTeam = HomeNavHostBrowseTeamClick(navController),
            navigateToFile = HomeNavHostBrowseFileClick(navController),
            navigateToSearch = HomeNavHostSearchNavigator(navController),
            navigateToAccountSettingsHome = HomeNavHostAccountSettingsNavigator(navController),
            onBackPressed = HomeNavHostPopBackStack(navController),
        )
        // Activity feed opens a notification's file through the controller.
        safeArgsComposable(destination = NavDestinations.ActivityFeed) {
            activityFeedScreen(
                backStackEntry = it,
                navController = navController,
            )
        }
        // Expanding the mirror pushes the full-screen destination, which closes by popping it.
        safeArgsComposable(destination = NavDestinations.Mirror) {
            mirrorScreen(
                backStackEntry = it,
                navController = navController,
            )
        }
        // Takes the context as well as the controller, like both viewer destinations below.
        safeArgsComposable(destination = NavDestinations.MirrorFullScreen) {
            mirrorFullScreenScreen(
                backStackEntry = it,
                context = context,
                navController = navController,
            )
        }
        safeArgsComposable(destination = NavDestinations.FileViewer) {
            fileViewerScreen(
                backStackEntry = it,
                context = context,
                navController = navController,
            )
        }
        safeArgsComposable(destination = NavDestinations.PrototypeViewer) {
            prototypeViewerScreen(
                backStackEntry = it,
                context = context,
                navController = navController,
            )
        }
        // Unlike the other graphs, settings navigation is given as inline lambdas on the
        // controller, and back pops a single entry.
        accountSettingsGraph(
            builder = this,
            navigateToNotificationSettings = { navController.navigateToAccountSettingsNotifications() },
            navigateToDeveloperSettings = { navController.navigateToDeveloperSettings() },
            onBackPressed = { navController.popBackStack() },
        )
    }
}

/**
 * Registers the recents nested graph with its home and see-all children. Both children use the
 * same file and prototype callbacks, so a click leads to the same place from either screen.
 */
private fun recentsGraph(
    builder: NavGraphBuilder,
    navigateToRecentsSeeAll: (RecentsSeeAllFilter) -> Unit,
    navigateToFile: (File) -> Unit,
    navigateToPrototype: (Prototype) -> Unit,
    navigateToAccountSettingsHome: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // The block's argument is the nested graph itself, which each child's containerSlideAnimation
    // receives as its parent graph.
    builder.safeArgsNavigation(destination = NavDestinations.Recents) { recentsNavGraph ->
        safeArgsComposable(
            destination = NavDestinations.RecentsHome,
            NavAnimationConfigs.containerSlideAnimation(recentsNavGraph),
        ) {
            // Callbacks are rewrapped in lambdas rather than passed directly. Each wrapper
            // forwards its argument unchanged, so behaviour matches calling the parameter itself.
            recentsHomeScreen(
                backStackEntry = it,
                navigateToRecentsSeeAll = { filter -> navigateToRecentsSeeAll(filter) },
                navigateToFile = { file -> navigateToFile(file) },
                navigateToPrototype = { prototype -> navigateToPrototype(prototype) },
                navigateToAccountSettingsHome = { navigateToAccountSettingsHome() },
            )
        }
        safeArgsComposable(
            destination = NavDestinations.RecentsSeeAll,
            NavAnimationConfigs.containerSlideAnimation(recentsNavGraph),
        ) {
            recentsSeeAllScreen(
                backStackEntry = it,
                navigateToFile = { file -> navigateToFile(file) },
                navigateToPrototype = { prototype -> navigateToPrototype(prototype) },
                onBackPressed = { onBackPressed() },
            )
        }
    }
}

/**
 * Registers the browse nested graph with home, team, project and search. Home reaches team,
 * project, file and search; team leads to project, and project to file. Each child other than home
 * goes back through the shared onBackPressed.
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
    // Browse home is the only child given a ContainerSlideDestinationFilter. It supplies separate
    // filters for its exit and pop-enter transitions, so those two can differ from the plain slide
    // used by team and project.
    builder.safeArgsNavigation(destination = NavDestinations.Browse) { browseNavGraph ->
        safeArgsComposable(
            destination = NavDestinations.BrowseHome,
            NavAnimationConfigs.containerSlideAnimation(
                parentNavGraph = browseNavGraph,
                destinationFilter = NavAnimationConfigs.ContainerSlideDestinationFilter(
                    exitFilter = BrowseNotSearchDestination,
                    popEnterFilter = BrowseNotSearchInitialDestination,
                ),
            ),
        ) {
            browseHomeScreen(
                backStackEntry = it,
                navigateToProject = { project -> navigateToProject(project) },
                navigateToTeam = { team -> navigateToTeam(team) },
                navigateToFile = { file -> navigateToFile(file) },
                navigateToSearch = { navigateToSearch() },
                navigateToAccountSettingsHome = { navigateToAccountSettingsHome() },
            )
        }
        safeArgsComposable(
            destination = NavDestinations.BrowseTeam,
            NavAnimationConfigs.containerSlideAnimation(browseNavGraph),
        ) {
            browseTeamScreen(
                backStackEntry = it,
                navigateToProject = { project -> navigateToProject(project) },
                onBackPressed = { onBackPressed() },
            )
        }
        safeArgsComposable(
            destination = NavDestinations.BrowseProject,
            NavAnimationConfigs.containerSlideAnimation(browseNavGraph),
        ) {
            browseProjectScreen(
                backStackEntry = it,
                navigateToFile = { file -> navigateToFile(file) },
                onBackPressed = { onBackPressed() },
            )
        }
        // Search is registered with no animation config, unlike its siblings. It opens files
        // through the same navigateToFile as browse home and project.
        safeArgsComposable(destination = NavDestinations.Search) {
            searchScreen(
                backStackEntry = it,
                onBackPressed = { onBackPressed() },
                navigateToFile = { file -> navigateToFile(file) },
            )
        }
    }
}

/**
 * Registers the account settings nested graph. Home links to notification and developer settings,
 * and all three children share one back callback.
 */
private fun accountSettingsGraph(
    builder: NavGraphBuilder,
    navigateToNotificationSettings: () -> Unit,
    navigateToDeveloperSettings: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // Each child slides within this nested graph, passed in as its parent, the same way as in the
    // recents and browse graphs.
    builder.safeArgsNavigation(destination = NavDestinations.AccountSettings) { accountSettingsNavGraph ->
        safeArgsComposable(
            destination = NavDestinations.AccountSettingsHome,
            NavAnimationConfigs.containerSlideAnimation(accountSettingsNavGraph),
        ) {
            accountSettingsHomeScreen(
                backStackEntry = it,
                navigateToNotificationSettings = { navigateToNotificationSettings() },
                navigateToDeveloperSettings = { navigateToDeveloperSettings() },
                onBackPressed = { onBackPressed() },
            )
        }
        safeArgsComposable(
            destination = NavDestinations.AccountSettingsNotifications,
            NavAnimationConfigs.containerSlideAnimation(accountSettingsNavGraph),
        ) {
            accountSettingsNotificationsScreen(
                backStackEntry = it,
                onBackPressed = { onBackPressed() },
            )
        }
        safeArgsComposable(
            destination = NavDestinations.DeveloperSettings,
            NavAnimationConfigs.containerSlideAnimation(accountSettingsNavGraph),
        ) {
            developerSettingsScreen(
                backStackEntry = it,
                onBackPressed = { onBackPressed() },
            )
        }
    }
}
