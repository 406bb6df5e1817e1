package com.norbenix.figma.compose.navigation

import android.net.Uri
import androidx.navigation.NavHostController
import com.norbenix.figma.analytics.Source

internal class PrototypeAsFileAction(
    private val navController: NavHostController,
    private val prototypeUri: Uri
) : () -> Unit {
    override fun invoke() {
        // Pops the prototype viewer first so the design file takes its place instead of stacking
        // above it.
        navController.popBackStack()
        // Opens the prototype's design file by turning its URL into a file URL.
        navController.navigateToFileViewer(
            fileUrl = prototypeUri.toString().replaceFirst("/proto/", "/file/"),
            source = Source.PROTOTYPE.id
        )
    }
}
