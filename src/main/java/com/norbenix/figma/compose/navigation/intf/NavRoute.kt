package com.norbenix.figma.compose.navigation.intf

/**
 * The plain route name of a screen or nested graph, without its argument format.
 */
data class NavRoute(val name: String)
