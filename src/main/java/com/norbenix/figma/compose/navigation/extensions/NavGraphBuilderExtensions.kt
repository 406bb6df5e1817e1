/*
 * Registers nested graphs and animated composable screens on a NavGraphBuilder through the
 * accompanist animation API, taking routes, arguments and deep links from the project's
 * destination types. Both functions apply the four transitions of a NavAnimationConfig, defaulting
 * to NavAnimationConfigs.Default, so graphs and screens animate the same way unless a config is
 * passed.
 */
package com.norbenix.figma.compose.navigation.extensions

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import com.norbenix.figma.compose.navigation.animation.factory.NavAnimationConfigs
import com.norbenix.figma.compose.navigation.animation.intf.NavAnimationConfig
import com.norbenix.figma.compose.navigation.intf.NavScreen
import com.norbenix.figma.compose.navigation.intf.NestedNavGraph
import com.google.accompanist.navigation.animation.composable
import com.google.accompanist.navigation.animation.navigation

/**
 * The start destination is given as the start screen's routeWithArgsFormat, the same string
 * safeArgsComposable registers a screen under, so the two must agree for the graph to find its
 * start.
 */
@OptIn(ExperimentalAnimationApi::class)
internal fun NavGraphBuilder.safeArgsNavigation(
    destination: NestedNavGraph,
    animationConfig: NavAnimationConfig = NavAnimationConfigs.Default,
    builder: NavGraphBuilder.(NestedNavGraph) -> Unit
) {
    navigation(
        route = destination.route.name,
        startDestination = destination.startDestination.routeWithArgsFormat,
        enterTransition = animationConfig.enterTransition,
        exitTransition = animationConfig.exitTransition,
        popEnterTransition = animationConfig.popEnterTransition,
        popExitTransition = animationConfig.popExitTransition,
    ) {
        // The builder receives the same NestedNavGraph, so screens inside the graph can be added
        // from it.
        builder(destination)
    }
}

@OptIn(ExperimentalAnimationApi::class)
internal fun NavGraphBuilder.safeArgsComposable(
    destination: NavScreen<*>,
    animationConfig: NavAnimationConfig = NavAnimationConfigs.Default,
    content: @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit,
) {
    // Route, arguments and deep links all come from the screen, and animations fall back to
    // NavAnimationConfigs.Default when no config is given.
    composable(
        route = destination.routeWithArgsFormat,
        arguments = destination.namedNavArguments,
        deepLinks = destination.deepLinks,
        enterTransition = animationConfig.enterTransition,
        exitTransition = animationConfig.exitTransition,
        popEnterTransition = animationConfig.popEnterTransition,
        popExitTransition = animationConfig.popExitTransition,
        content = content
    )
}
