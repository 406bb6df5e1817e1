/*
 * Callback that pops the top entry off the given NavHostController's back stack.
 */
package com.norbenix.figma.compose.navigation

import androidx.navigation.NavHostController

class PopBackStackReference(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
