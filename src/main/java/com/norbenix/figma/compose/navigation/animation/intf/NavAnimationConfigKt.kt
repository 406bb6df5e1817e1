package com.norbenix.figma.compose.navigation.animation.intf

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/**
 * Scope of the transition between [NavBackStackEntry] content.
 */
typealias NavAnimationTransitionContentScope = AnimatedContentTransitionScope<NavBackStackEntry>

/**
 * Called when transitioning from one [NavBackStackEntry] to another to create the [EnterTransition] of the
 * entering content.
 */
typealias NavTransitionContentScopeToEnterTransition =
    NavAnimationTransitionContentScope.() -> EnterTransition?

/**
 * Called when transitioning from one [NavBackStackEntry] to another to create the [ExitTransition] of the
 * exiting content.
 */
typealias NavTransitionContentScopeToExitTransition =
    NavAnimationTransitionContentScope.() -> ExitTransition?
