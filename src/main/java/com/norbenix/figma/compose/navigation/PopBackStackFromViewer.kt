/*
 * A no-argument callback that leaves the viewer by popping the current back stack entry.
 */
package com.norbenix.figma.compose.navigation

import androidx.navigation.NavHostController

internal class PopBackStackFromViewer(
    private val receiver: NavHostController,
) : () -> Unit {
    override fun invoke() {
        receiver.popBackStack()
    }
}
