/*
 * Opens a file clicked while browsing in the file viewer and tags the navigation with the BROWSE
 * source id for analytics.
 */
package com.norbenix.figma.compose.navigation

import androidx.navigation.NavHostController
import com.norbenix.figma.analytics.Source
import com.norbenix.figma.model.File

internal class HomeNavHostBrowseFileClick(private val navController: NavHostController): (File) -> Unit {
    override fun invoke(file: File) {
        navController.navigateToFileViewer(file, Source.BROWSE.id)
    }
}
