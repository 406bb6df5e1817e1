/*
 * Callback that replaces the open viewer with one for the chosen branch, using the stored file
 * URI.
 */
package com.norbenix.figma.compose.navigation

import android.net.Uri
import androidx.navigation.NavHostController
import com.norbenix.figma.analytics.Source
import com.norbenix.figma.viewer.network.BranchIdentifier
import com.norbenix.figma.viewer.toBranchUri

class BranchFileOpener(
    private val navController: NavHostController,
    private val fileUri: Uri
) :
    (BranchIdentifier) -> Unit {
    override fun invoke(branchIdentifier: BranchIdentifier) {
        // Popping first makes the branch viewer replace the current entry instead of stacking on
        // top of it.
        navController.popBackStack()
        navController.navigateToFileViewer(
            fileUrl = fileUri.toBranchUri(branchIdentifier).toString(),
            source = Source.BRANCH.id
        )
    }
}
