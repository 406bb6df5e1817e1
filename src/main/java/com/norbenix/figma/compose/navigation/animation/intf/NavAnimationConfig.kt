package com.norbenix.figma.compose.navigation.animation.intf

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.spring

/**
 * Transitions used when navigating to and from a destination.
 *
 * @property enterTransition The enter transition for this destination.
 * @property exitTransition The exit transition for this destination.
 * @property popEnterTransition The pop enter transition for this destination.
 * @property popExitTransition The pop exit transition for this destination.
 */
data class NavAnimationConfig(
    val enterTransition:
    NavTransitionContentScopeToEnterTransition? = {
        fadeIn(spring(stiffness = 1500f))
    },
    val exitTransition:
    NavTransitionContentScopeToExitTransition? = {
        fadeOut(
            spring(
                stiffness = 1500f,
            ),
        )
    },
    val popEnterTransition:
    NavTransitionContentScopeToEnterTransition? = enterTransition,
    val popExitTransition:
    NavTransitionContentScopeToExitTransition? = exitTransition,
)
