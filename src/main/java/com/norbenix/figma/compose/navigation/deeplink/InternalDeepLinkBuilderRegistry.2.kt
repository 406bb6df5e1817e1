package com.norbenix.figma.compose.navigation.deeplink

import com.norbenix.figma.compose.navigation.intf.NavScreen
import com.norbenix.figma.compose.navigation.models.FileViewerArgs
import com.norbenix.figma.compose.navigation.models.NavDestinations
import com.norbenix.figma.compose.navigation.models.PrototypeViewerArgs
import com.norbenix.figma.extensions.removeUriParameter

/**
 * The file URL keeps every query parameter except "source", which is passed separately as its own
 * argument.
 */
val fileDeepLinkBuilder: InternalDeepLinkBuilder<NavScreen<FileViewerArgs>, FileViewerArgs> =
    InternalDeepLinkBuilder(
        listOf("/file/"),
        NavDestinations.fileViewer,
    ) { originalFullDeepLinkUri ->

        { args ->
            add(args.fileUrl to originalFullDeepLinkUri.removeUriParameter("source").toString())
            add(args.source to originalFullDeepLinkUri.getQueryParameter("source"))
        }
    }

/**
 * Unlike the file builder, the prototype URL is passed through whole, "source" parameter included.
 */
val protoDeepLinkBuilder: InternalDeepLinkBuilder<NavScreen<PrototypeViewerArgs>, PrototypeViewerArgs> =
    InternalDeepLinkBuilder(
        listOf("/proto/"),
        NavDestinations.prototypeViewer
    ) { originalFullDeepLinkUri ->
        { args ->
            add(args.prototypeUrl to originalFullDeepLinkUri.toString())
        }
    }
