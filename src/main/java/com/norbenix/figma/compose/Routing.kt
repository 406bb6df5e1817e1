/*
 * Closed set of root destinations; Recents is the only one.
 */
package com.norbenix.figma.compose

sealed class Routing {
    object Recents : Routing()
}
