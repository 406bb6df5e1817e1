/*
 * A callback for the mirror full-screen exit request that pops the current back stack entry.
 */
package com.norbenix.figma.compose.navigation

import androidx.navigation.NavHostController

internal class PopBackStackFromFullScreen(
    private val receiver: NavHostController,
) : () -> Unit {
    override fun invoke() {
        receiver.popBackStack()
    }
}
