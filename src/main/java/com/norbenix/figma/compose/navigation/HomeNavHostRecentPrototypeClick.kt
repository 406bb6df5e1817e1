/*
 * Opens a recent prototype in the prototype viewer with the RECENTS source id, as the prototype
 * counterpart of HomeNavHostRecentFileClick.
 */
package com.norbenix.figma.compose.navigation

import androidx.navigation.NavHostController
import com.norbenix.figma.analytics.Source
import com.norbenix.figma.model.Prototype

internal class HomeNavHostRecentPrototypeClick(private val navController: NavHostController): (Prototype) -> Unit {
    override fun invoke(prototype: Prototype) {
        navController.navigateToPrototypeViewer(prototype, Source.RECENTS.id)
    }
}
