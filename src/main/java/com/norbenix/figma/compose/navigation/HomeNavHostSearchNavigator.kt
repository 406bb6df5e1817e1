/*
 * Callback holding a NavHostController that navigates to the search destination each time it is
 * invoked.
 */
package com.norbenix.figma.compose.navigation

import androidx.navigation.NavHostController

internal class HomeNavHostSearchNavigator(private val navController: NavHostController): () -> Unit {
    override fun invoke() {
        navController.navigateToSearch()
    }
}
