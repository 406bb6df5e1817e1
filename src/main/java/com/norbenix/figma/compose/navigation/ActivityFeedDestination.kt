/*
 * Picks one of two activity feed screens from an experiment flag and wires each to navigation
 * callbacks built over the shared NavHostController. The server-driven and the other branch use
 * different view model types and callback parameter names. Each branch must stay paired with its
 * own handlers.
 */
package com.norbenix.figma.compose.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.norbenix.figma.compose.feed.ActivityFeedScreen
import com.norbenix.figma.compose.serverdrivenfeed.ActivityFeedScreen
import com.norbenix.figma.experimentation.ExperimentConfig
import com.norbenix.figma.serverdrivenfeed.ActivityFeedViewModel

internal class ActivityFeedDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        entry: NavBackStackEntry,
    ) {
        // The flag is read inside the composable body, so the branch is chosen again whenever this
        // function recomposes.
        if (ExperimentConfig.isServerDrivenUIEnabled()) {
            ActivityFeedScreen(
                viewModel = viewModel<ActivityFeedViewModel>(),
                onNotificationItemClicked = NotificationDeeplinkHandler(navController),
                onAccountSettingsClicked = ActivityFeedOpenSettings(navController)
            )
        } else {
            ActivityFeedScreen(
                viewModel = viewModel<com.norbenix.figma.feed.ActivityFeedViewModel>(),
                onNotificationClick = NotificationOpenUrlHandler(navController),
                onOpenSettingsClick = ActivityFeedOpenSettingsAlt(navController),
            )
        }
    }
}
