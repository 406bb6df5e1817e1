/*
 * Scheme prefixed to screen routes to form internal deep-link URI patterns.
 */
package com.norbenix.figma.compose.navigation.intf

const val NAV_SCREEN_DEEP_LINK_SCHEME = "figma_internal://"
