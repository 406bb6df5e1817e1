/*
 * Adapts each destination's content to the form HomeNavHost calls: extensions on
 * AnimatedVisibilityScope that take the back stack entry plus navigation callbacks. Most screens
 * call a content factory with their callbacks and invoke the result with this scope and the entry.
 * browseHomeScreen and the account settings screens instead pass the entry, and sometimes the
 * scope, as ordinary arguments. Nothing here holds state or navigates on its own; every move to
 * another screen goes through the callbacks or the NavHostController handed in.
 */
package com.norbenix.figma.compose.navigation

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.norbenix.figma.compose.recent.RecentsSeeAllFilter
import com.norbenix.figma.model.File
import com.norbenix.figma.model.Project
import com.norbenix.figma.model.Prototype
import com.norbenix.figma.model.Team

/*
 * The screens HomeNavHost shows, one per destination it registers: each hands its destination
 * content the animation scope and back stack entry of the composable() that hosts it.
 */

@Composable
internal fun AnimatedVisibilityScope.recentsHomeScreen(
    backStackEntry: NavBackStackEntry,
    navigateToRecentsSeeAll: (RecentsSeeAllFilter) -> Unit,
    navigateToFile: (File) -> Unit,
    navigateToPrototype: (Prototype) -> Unit,
    navigateToAccountSettingsHome: () -> Unit,
) = RecentsGraphRecentsContent(
    navigateToRecentsSeeAll,
    navigateToFile,
    navigateToPrototype,
    navigateToAccountSettingsHome,
)(this, backStackEntry)

/**
 * Same two-step form as the recents home: the factory takes the callbacks, and its result takes
 * the scope and the entry.
 */
@Composable
internal fun AnimatedVisibilityScope.recentsSeeAllScreen(
    backStackEntry: NavBackStackEntry,
    navigateToFile: (File) -> Unit,
    navigateToPrototype: (Prototype) -> Unit,
    onBackPressed: () -> Unit,
) = RecentsGraphSeeAllContent(navigateToFile, navigateToPrototype, onBackPressed)(this, backStackEntry)

/**
 * Passes the entry straight in as the first argument and does not hand the animation scope on.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalAnimationApi::class)
@Composable
internal fun AnimatedVisibilityScope.browseHomeScreen(
    backStackEntry: NavBackStackEntry,
    navigateToProject: (Project) -> Unit,
    navigateToTeam: (Team) -> Unit,
    navigateToFile: (File) -> Unit,
    navigateToSearch: () -> Unit,
    navigateToAccountSettingsHome: () -> Unit,
) = BrowseComposable(
    backStackEntry,
    navigateToProject,
    navigateToTeam,
    navigateToFile,
    navigateToSearch,
    navigateToAccountSettingsHome,
)

/**
 * onBackPressed is handed to the content, which is the only way this screen leaves.
 */
@Composable
internal fun AnimatedVisibilityScope.browseTeamScreen(
    backStackEntry: NavBackStackEntry,
    navigateToProject: (Project) -> Unit,
    onBackPressed: () -> Unit,
) = TeamDestinationContent(navigateToProject, onBackPressed)(this, backStackEntry)

@Composable
internal fun AnimatedVisibilityScope.browseProjectScreen(
    backStackEntry: NavBackStackEntry,
    navigateToFile: (File) -> Unit,
    onBackPressed: () -> Unit,
) = ProjectDestinationContent(navigateToFile, onBackPressed)(this, backStackEntry)

/**
 * The order differs from the other back-enabled screens: onBackPressed comes before
 * navigateToFile, and the factory takes them in that same order.
 */
@Composable
internal fun AnimatedVisibilityScope.searchScreen(
    backStackEntry: NavBackStackEntry,
    onBackPressed: () -> Unit,
    navigateToFile: (File) -> Unit,
) = SearchDestinationContent(onBackPressed, navigateToFile)(this, backStackEntry)

/**
 * These destinations take the NavHostController itself rather than single callbacks.
 */
@Composable
internal fun AnimatedVisibilityScope.activityFeedScreen(
    backStackEntry: NavBackStackEntry,
    navController: NavHostController,
) = ActivityFeedDestination(navController)(this, backStackEntry)

@Composable
internal fun AnimatedVisibilityScope.mirrorScreen(
    backStackEntry: NavBackStackEntry,
    navController: NavHostController,
) = MirrorTabDestination(navController)(this, backStackEntry)

/**
 * The viewer and full-screen destinations also take a Context, passed through unchanged.
 */
@Composable
internal fun AnimatedVisibilityScope.mirrorFullScreenScreen(
    backStackEntry: NavBackStackEntry,
    context: Context,
    navController: NavHostController,
) = MirrorFullScreenDestination(context, navController)(this, backStackEntry)

@Composable
internal fun AnimatedVisibilityScope.fileViewerScreen(
    backStackEntry: NavBackStackEntry,
    context: Context,
    navController: NavHostController,
) = FileViewerDestination(context, navController)(this, backStackEntry)

@Composable
internal fun AnimatedVisibilityScope.prototypeViewerScreen(
    backStackEntry: NavBackStackEntry,
    context: Context,
    navController: NavHostController,
) = PrototypeViewerDestination(context, navController)(this, backStackEntry)

/**
 * Here the scope is a plain first argument, not the receiver of a returned function.
 */
@Composable
internal fun AnimatedVisibilityScope.accountSettingsHomeScreen(
    backStackEntry: NavBackStackEntry,
    navigateToNotificationSettings: () -> Unit,
    navigateToDeveloperSettings: () -> Unit,
    onBackPressed: () -> Unit,
) = AccountSettingsScreenContent(
    this,
    backStackEntry,
    navigateToNotificationSettings,
    navigateToDeveloperSettings,
    onBackPressed,
)

/**
 * The settings sub-screens get only the entry and a back callback; the scope is not passed on.
 */
@Composable
internal fun AnimatedVisibilityScope.accountSettingsNotificationsScreen(
    backStackEntry: NavBackStackEntry,
    onBackPressed: () -> Unit,
) = AccountSettingsNotificationsComposable(backStackEntry, onBackPressed)

@OptIn(ExperimentalAnimationApi::class)
@Composable
internal fun AnimatedVisibilityScope.developerSettingsScreen(
    backStackEntry: NavBackStackEntry,
    onBackPressed: () -> Unit,
) = AccountSettingsDeveloperComposable(backStackEntry, onBackPressed)
