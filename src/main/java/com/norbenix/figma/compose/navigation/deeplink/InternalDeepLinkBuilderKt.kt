package com.norbenix.figma.compose.navigation.deeplink

import android.content.Intent
import android.net.Uri
import com.norbenix.figma.compose.app.source
import com.norbenix.figma.compose.navigation.extensions.createFullRouteWithArgs
import com.norbenix.figma.compose.navigation.intf.NavDestinationArgumentList
import com.norbenix.figma.compose.navigation.intf.NavScreen

const val NAV_INTENT_ARG_SOURCE = "source"

/**
 * Try to build an internal deeplink from the current external deep link.
 * @param externalIntent Intent with external deep link which should get converted into internal deeplink.
 * @return Generated internal deeplink, or null if the deep link path matches none of the uri prefix patterns.
 */
internal fun <NAV_SCREEN : NavScreen<ARGS>, ARGS : NavDestinationArgumentList> InternalDeepLinkBuilder<NAV_SCREEN, ARGS>.tryBuildIntentFrom(
    externalIntent: Intent,
): Intent? {
    val uri = externalIntent.data ?: return null

    val path = uri.path ?: return null
    // This is a plain prefix test on the path only, so the host is ignored. An empty pattern list
    // never matches.
    if (uriPrefixPatterns.none { path.startsWith(it) }) {
        return null
    }

    return Intent(externalIntent).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Add the source as a query parameter, so the builder reads it with the other deeplink
        // arguments.
        val uriWithExtraArguments = uri
            .buildUpon()
            .appendQueryParameter(NAV_INTENT_ARG_SOURCE, externalIntent.source())
            .build()

        data = Uri.parse(navScreenDestination.createFullRouteWithArgs(true, builder(uriWithExtraArguments)))
    }
}
