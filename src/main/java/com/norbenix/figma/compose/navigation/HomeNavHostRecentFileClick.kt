/*
 * Opens a file clicked in recents in the file viewer and tags it with the RECENTS source id
 * instead of BROWSE.
 */
package com.norbenix.figma.compose.navigation

import androidx.navigation.NavHostController
import com.norbenix.figma.analytics.Source
import com.norbenix.figma.model.File

internal class HomeNavHostRecentFileClick(private val navController: NavHostController): (File) -> Unit {
    override fun invoke(file: File) {
        navController.navigateToFileViewer(file, Source.RECENTS.id)
    }
}
