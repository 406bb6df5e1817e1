/*
 * Composable destination that builds the prototype viewer from a navigation back stack entry. It
 * reads the prototype URL and name from the entry's arguments and applies the same comment and
 * locale rewrites as the file viewer. It then logs a prototype-opened analytics event and renders
 * PrototypeViewerScreen with two callbacks. One callback swaps the prototype for its design file
 * and the other pops back.
 */
package com.norbenix.figma.compose.navigation

import android.content.Context
import android.net.Uri
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.norbenix.figma.analytics.Event
import com.norbenix.figma.analytics.Property
import com.norbenix.figma.analytics.Source
import com.norbenix.figma.analytics.track
import com.norbenix.figma.comments.viewer.CommentViewerViewModel
import com.norbenix.figma.compose.navigation.models.NavDestinationArgs
import com.norbenix.figma.compose.viewer.PrototypeViewerScreen
import com.norbenix.figma.l10n.LocaleUtil
import com.norbenix.figma.viewer.PrototypeViewerViewModel
import com.norbenix.figma.viewer.fileKey
import com.norbenix.figma.viewer.modifyViewerIntentForComments
import com.segment.analytics.Analytics

class PrototypeViewerDestination(
    private val context: Context,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        backStackEntry: NavBackStackEntry
    ) {
        val uri = Uri.parse(
            backStackEntry.arguments?.getString(NavDestinationArgs.prototypeViewerArgs.prototypeUrl.name)
        )
        val localizedUri =
            with(LocaleUtil) { uri.modifyViewerIntentForComments().modifyViewerIntentWithLocale() }
        val prototypeName =
            backStackEntry.arguments?.getString(NavDestinationArgs.prototypeViewerArgs.prototypeName.name)
        val prototypeViewerViewModel = viewModel<PrototypeViewerViewModel>()
        val commentViewerViewModel = viewModel<CommentViewerViewModel>()

        val lifecycleOwner = LocalLifecycleOwner.current

        // The source is read by the literal key "source" rather than through the argument
        // definitions, and falls back to the unknown source id when absent.
        val source = backStackEntry.arguments?.getString("source")
            ?: Source.UNKNOWN.id
        Analytics.with(context).track(
            lifecycleOwner = lifecycleOwner,
            trackEvent = Event.PrototypeOpened,
            Property.file_key to localizedUri.fileKey(),
            Property.source to source
        )

        // The first callback pops this entry and opens the file viewer on the prototype URL with
        // its first "/proto/" replaced by "/file/", tagged with the prototype source.
        PrototypeViewerScreen(
            prototypeViewerViewModel,
            commentViewerViewModel,
            prototypeName,
            localizedUri,
            PrototypeAsFileAction(navController, localizedUri),
            PopBackStackReference(navController)
        )
    }
}
