/*
 * Adapts the nav controller into a no-argument callback that opens the account settings home.
 */
package com.norbenix.figma.compose.navigation

import androidx.navigation.NavHostController

internal class ActivityFeedOpenSettings(
    private val receiver: NavHostController,
) : () -> Unit {
    override fun invoke() = receiver.navigateToAccountSettingsHome()
}
