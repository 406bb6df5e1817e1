/*
 * Callback that sends the given NavHostController to the account notification settings screen.
 */
package com.norbenix.figma.compose.navigation

import androidx.navigation.NavHostController

class AccountNotificationsNavigation(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigateToAccountSettingsNotifications()
    }
}
