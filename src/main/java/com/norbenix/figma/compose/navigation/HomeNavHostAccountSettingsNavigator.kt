/*
 * Callback holding a NavHostController that navigates to the account settings home destination
 * when invoked.
 */
package com.norbenix.figma.compose.navigation

import androidx.navigation.NavHostController

internal class HomeNavHostAccountSettingsNavigator(private val navController: NavHostController): () -> Unit {
    override fun invoke() {
        navController.navigateToAccountSettingsHome()
    }
}
