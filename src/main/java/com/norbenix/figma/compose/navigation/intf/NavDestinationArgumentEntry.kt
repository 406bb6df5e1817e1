/*
 * Pairs an argument definition with the value to pass; null is allowed.
 */
package com.norbenix.figma.compose.navigation.intf

data class NavDestinationArgumentEntry<T>(
    val key: NavDestinationArgument<T>,
    val value: T?,
)
