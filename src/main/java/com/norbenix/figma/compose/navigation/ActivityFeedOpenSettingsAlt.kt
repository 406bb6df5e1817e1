/*
 * A no-argument callback for the non-server-driven feed screen that opens the account settings
 * home.
 */
package com.norbenix.figma.compose.navigation

import androidx.navigation.NavHostController

internal class ActivityFeedOpenSettingsAlt(
    private val receiver: NavHostController,
) : () -> Unit {
    override fun invoke() = receiver.navigateToAccountSettingsHome()
}
