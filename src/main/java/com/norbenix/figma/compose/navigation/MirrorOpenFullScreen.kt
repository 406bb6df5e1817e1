/*
 * Wraps the nav controller as a no-argument callback that opens the mirror full-screen route.
 */
package com.norbenix.figma.compose.navigation

import androidx.navigation.NavHostController

internal class MirrorOpenFullScreen(private val receiver: NavHostController) : () -> Unit {
    override fun invoke() = receiver.navigateToMirrorFullScreen()
}
