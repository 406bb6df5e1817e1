package com.norbenix.figma.compose.navigation.deeplink

import com.norbenix.figma.compose.navigation.intf.NavDestinationArgumentList
import com.norbenix.figma.compose.navigation.intf.NavScreen

object InternalDeepLinkBuilderRegistry {
    val builders: List<InternalDeepLinkBuilder<out NavScreen<out NavDestinationArgumentList>, out NavDestinationArgumentList>> by lazy {
        // The file builder is tried before the proto builder because the first match wins.
        listOf(fileDeepLinkBuilder, protoDeepLinkBuilder)
    }
}
