/*
 * Opens the prototype viewer for the file's selected page after leaving the file viewer.
 */
package com.norbenix.figma.compose.navigation

import android.net.Uri
import androidx.navigation.NavHostController
import com.norbenix.figma.analytics.Source
import com.norbenix.figma.viewer.FileViewerViewModel
import com.norbenix.figma.viewer.fileToPrototypeUrl

internal class PrototypeViewerOpener(
    private val navController: NavHostController,
    private val fileViewModel: FileViewerViewModel,
    private val fileUri: Uri,
) : () -> Unit {
    override fun invoke() {
        // Popping first means the prototype viewer takes the file viewer's place instead of
        // stacking on top of it.
        navController.popBackStack()
        // pageId is null when no page is selected.
        val pageId = fileViewModel.selectedPage.value?.id
        navController.navigateToPrototypeViewer(
            fileToPrototypeUrl(fileUri.toString(), pageId),
            source = Source.FILE_VIEWER.id,
        )
    }
}
