/*
 * Three singleton destinations that the recents back stack can hold.
 */
package com.norbenix.figma.compose.recent

sealed class Routing {
    object Recents : Routing()

    object SeeAllFiles : Routing()

    object SeeAllPrototypes : Routing()
}
