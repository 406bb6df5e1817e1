/*
 * Registers builders that map deeplink paths starting with /file/ or /proto/ to the file viewer or
 * prototype viewer destination. DeepLinkConverter tries them in list order and keeps the first
 * intent one returns.
 */
package com.norbenix.figma.compose.navigation.deeplink

import com.norbenix.figma.compose.navigation.intf.NavDestinationArgumentList
import com.norbenix.figma.compose.navigation.intf.NavScreen
import com.norbenix.figma.compose.navigation.models.FileViewerArgs
import com.norbenix.figma.compose.navigation.models.NavDestinations
import com.norbenix.figma.compose.navigation.models.PrototypeViewerArgs
import com.norbenix.figma.extensions.removeUriParameter

object InternalDeepLinkBuilderRegistry {
    val builders: List<InternalDeepLinkBuilder<out NavScreen<out NavDestinationArgumentList>, out NavDestinationArgumentList>> by lazy {
        // Order matters, because the first builder whose prefix matches the path wins.
        listOf(fileDeepLinkBuilder, protoDeepLinkBuilder)
    }
}

val fileDeepLinkBuilder: InternalDeepLinkBuilder<NavScreen<FileViewerArgs>, FileViewerArgs> =
    InternalDeepLinkBuilder(
        listOf("/file/"),
        NavDestinations.FileViewer,
    ) { originalFullDeepLinkUri ->

        { args ->
            add(args.fileUrl to originalFullDeepLinkUri.removeUriParameter("source").toString())
            // tryBuildIntentFrom appends the source parameter; the line above strips it from
            // fileUrl, and it is passed here as its own argument.
            add(args.source to originalFullDeepLinkUri.getQueryParameter("source"))
        }
    }

/**
 * The prototype URL keeps the whole uri, including the appended source parameter.
 */
val protoDeepLinkBuilder: InternalDeepLinkBuilder<NavScreen<PrototypeViewerArgs>, PrototypeViewerArgs> =
    InternalDeepLinkBuilder(
        listOf("/proto/"),
        NavDestinations.PrototypeViewer
    ) { originalFullDeepLinkUri ->
        { args ->
            add(args.prototypeUrl to originalFullDeepLinkUri.toString())
        }
    }
