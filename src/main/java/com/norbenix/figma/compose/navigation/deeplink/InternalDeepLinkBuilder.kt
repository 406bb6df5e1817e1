package com.norbenix.figma.compose.navigation.deeplink

import android.net.Uri
import com.norbenix.figma.compose.navigation.intf.NavDestinationArgumentEntriesBuilder
import com.norbenix.figma.compose.navigation.intf.NavDestinationArgumentList
import com.norbenix.figma.compose.navigation.intf.NavScreen

/**
 * Maps external deeplinks whose path starts with one of [uriPrefixPatterns] to [navScreenDestination],
 * with the destination arguments created from the deeplink uri by [builder].
 */
data class InternalDeepLinkBuilder<NAV_SCREEN : NavScreen<ARGS>, ARGS : NavDestinationArgumentList>(
    val uriPrefixPatterns: List<String>,
    val navScreenDestination: NAV_SCREEN,
    val builder: (Uri) -> NavDestinationArgumentEntriesBuilder<ARGS>.(ARGS) -> NavDestinationArgumentEntriesBuilder<ARGS>,
)
