package com.norbenix.figma.compose.navigation.animation.factory

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.spring
import androidx.navigation.NavDestination

import com.norbenix.figma.compose.navigation.animation.intf.NavAnimationConfig
import com.norbenix.figma.compose.navigation.extensions.belongsTo
import com.norbenix.figma.compose.navigation.intf.NestedNavGraph

/**
 * Contains pre-defined configurations for animations that are used during navigation.
 */
object NavAnimationConfigs {

    /**
     * Defines the default animation configuration.
     */
    val Default: NavAnimationConfig = NavAnimationConfig()

    /**
     * Defines the animation properties to be applied based on various criteria.
     * This allows for a more fine-grained control over when the container slide animation is applied.
     * When it shouldn't be applied, a default crossfade-like effect should be used instead.
     */
    data class ContainerSlideDestinationFilter(
        val enterFilter: (previous: NavDestination, target: NavDestination) -> Boolean = { _, _ -> true },
        val exitFilter: (previous: NavDestination, target: NavDestination) -> Boolean = { _, _ -> true },
        val popEnterFilter: (previous: NavDestination, target: NavDestination) -> Boolean = { _, _ -> true },
        val popExitFilter: (previous: NavDestination, target: NavDestination) -> Boolean = { _, _ -> true },
    )

    /**
     * Creates a container slide animation for a given nav graph.
     * The animation modifies how the navigation hosts themselves are animated.
     * This can be used for creating an illusion of navigation hosts moving in and out of the screen,
     * i.e. in nested and stacked navigation hosts.
     *
     * @param parentNavGraph The parent nav graph to which the animation is applied.
     * @param destinationFilter Optional filters to narrow down which destinations
     * the animation should be applied to and which shouldn't.
     *
     */
    fun containerSlideAnimation(
        parentNavGraph: NestedNavGraph,
        destinationFilter: ContainerSlideDestinationFilter = ContainerSlideDestinationFilter(),
    ): NavAnimationConfig {
        // Every transition slides only when its filter passes and the other side of the transition
        // belongs to parentNavGraph. Enter transitions check the destination being left
        // (initialState), and exit transitions check the one being entered (targetState). Any
        // other pair falls back to a plain fade with stiffness 1500.
        return NavAnimationConfig(
            enterTransition = {
                if (
                    destinationFilter.enterFilter(initialState.destination, targetState.destination)
                    && initialState.destination.belongsTo(parentNavGraph)
                ) {
                    // Forward navigation slides the incoming host toward Start across its full
                    // width. The pop transitions mirror this toward End.
                    slideIntoContainer(
                        towards = AnimatedContentTransitionScope.SlideDirection.Start,
                    )
                } else {
                    //Default animation
                    fadeIn(animationSpec = spring(stiffness = 1500f))
                }
            },
            exitTransition = {
                if (
                    destinationFilter.exitFilter(initialState.destination, targetState.destination)
                    && targetState.destination.belongsTo(parentNavGraph)
                ) {
                    // The outgoing host moves only part of its width while it fades out, so it
                    // never fully travels off screen. Integer division applies, so a 1080 px wide
                    // host ends 540 px toward Start, and an odd width such as 1081 also gives 540.
                    slideOutOfContainer(
                        towards = AnimatedContentTransitionScope.SlideDirection.Start,
                        targetOffset = { it / CONTAINER_SLIDE_OUT_OFFSET_FACTOR },
                    ) + fadeOut(animationSpec = spring(stiffness = 1500f))
                } else {
                    //Default animation
                    fadeOut(animationSpec = spring(stiffness = 1500f))
                }
            },
            popEnterTransition = {
                if (
                    destinationFilter.popEnterFilter(initialState.destination, targetState.destination)
                    && initialState.destination.belongsTo(parentNavGraph)
                ) {
                    // This mirrors the forward enter, sliding toward End because the back stack is
                    // being popped.
                    slideIntoContainer(
                        towards = AnimatedContentTransitionScope.SlideDirection.End,
                    )
                } else {
                    //Default animation
                    fadeIn(animationSpec = spring(stiffness = 1500f))
                }
            },
            popExitTransition = {
                if (
                    destinationFilter.popExitFilter(initialState.destination, targetState.destination)
                    && targetState.destination.belongsTo(parentNavGraph)
                ) {
                    // This uses the same half-width offset as the forward exit, mirrored toward
                    // End.
                    slideOutOfContainer(
                        towards = AnimatedContentTransitionScope.SlideDirection.End,
                        targetOffset = { it / CONTAINER_SLIDE_OUT_OFFSET_FACTOR },
                    ) + fadeOut(animationSpec = spring(stiffness = 1500f))
                } else {
                    //Default animation
                    fadeOut(animationSpec = spring(stiffness = 1500f))
                }
            },
        )
    }

    //Divide total width by this factor
    private const val CONTAINER_SLIDE_OUT_OFFSET_FACTOR = 2
}
