/*
 * Callback that sends the given NavHostController to the developer settings screen.
 */
package com.norbenix.figma.compose.navigation

import androidx.navigation.NavHostController

class DeveloperSettingsNavigation(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigateToDeveloperSettings()
    }
}
