/*
 * Pops the top destination off the NavHostController's back stack, and the returned success flag
 * is discarded.
 */
package com.norbenix.figma.compose.navigation

import androidx.navigation.NavHostController

internal class HomeNavHostPopBackStack(private val navController: NavHostController): () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
