/*
 * Composable destination that builds the file viewer screen from a navigation back stack entry. It
 * reads the file URL, optional comment id, file name and source from the entry's arguments,
 * rewrites the URL for comments and locale, and passes it to the viewer view model along with the
 * current title and long-press-to-comment nux flag. It then logs a file-opened analytics event
 * with the file key and source. Finally it renders FileViewerScreen2, wired to callbacks that pop
 * back, open a prototype, or open a branch of the same file.
 */
package com.norbenix.figma.compose.navigation

import android.content.Context
import android.net.Uri
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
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
import com.norbenix.figma.compose.viewer.FileViewerScreen2
import com.norbenix.figma.l10n.LocaleUtil
import com.norbenix.figma.viewer.FileViewerViewModel
import com.norbenix.figma.viewer.fileKey
import com.norbenix.figma.viewer.modifyViewerIntentForComments
import com.segment.analytics.Analytics

class FileViewerDestination(
    private val context: Context,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        backStackEntry: NavBackStackEntry
    ) {

        val uri = Uri.parse(
            backStackEntry.arguments?.getString(NavDestinationArgs.fileViewerArgs.fileUrl.name)
        )
        // The rewritten URI, not the raw argument, is what the view model, the analytics file key
        // and every callback receive, so all of them see the same URL.
        val localizedUri =
            with(LocaleUtil) { uri.modifyViewerIntentForComments().modifyViewerIntentWithLocale() }

        val fileViewerViewModel = viewModel<FileViewerViewModel>()
        val commentViewerViewModel = viewModel<CommentViewerViewModel>()

        val commentPin =
            backStackEntry.arguments?.getString(NavDestinationArgs.fileViewerArgs.commentId.name)
        val fileNamePassedFromArgs =
            backStackEntry.arguments?.getString(NavDestinationArgs.fileViewerArgs.fileName.name)

        // The title shows the file name passed in the arguments until the view model's title
        // LiveData emits its own value.
        val title by fileViewerViewModel.title.observeAsState(fileNamePassedFromArgs)
        val showNux by fileViewerViewModel.showLongPressToCommentNux.collectAsState(false)
        // This runs on every recomposition, so the view model is handed the latest title and nux
        // flag each time either state changes.
        fileViewerViewModel.setUIState(localizedUri, title, showNux, commentPin)

        val lifecycleOwner = LocalLifecycleOwner.current

        // When the caller passed no source, the event is tagged with the unknown source id.
        val source = backStackEntry.arguments?.getString(
            NavDestinationArgs.fileViewerArgs.source.name
        ) ?: Source.UNKNOWN.id
        Analytics.with(context).track(
            lifecycleOwner = lifecycleOwner,
            trackEvent = Event.FileOpened,
            Property.file_key to localizedUri.fileKey(),
            Property.source to source
        )

        // The back callback only pops this entry, while the prototype and branch callbacks both
        // pop it and then open a new viewer.
        FileViewerScreen2(
            localizedUri,
            commentPin,
            fileViewerViewModel,
            commentViewerViewModel,
            PopBackStackFromViewer(navController),
            onShowPrototypeClick = PrototypeViewerOpener(
                navController,
                fileViewerViewModel,
                localizedUri
            ),
            onBranchSelected = BranchFileOpener(navController, localizedUri)
        )
    }
}
