/*
 * A no-argument callback that takes the mirror tab to the account settings home.
 */
package com.norbenix.figma.compose.navigation

import androidx.navigation.NavHostController

internal class MirrorOpenSettings(private val receiver: NavHostController) : () -> Unit {
    override fun invoke() = receiver.navigateToAccountSettingsHome()
}
