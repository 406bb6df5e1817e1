/*
 * Builds the file viewer screen by layering, in one Box, a full-screen WebView surface, a top
 * action bar, a bottom column with a snackbar host and action buttons, an optional comment viewer
 * and a branch list sheet. State flows in from FileViewerViewModel as LiveData and flows, and user
 * actions go back out through caller-supplied lambdas or view model method references. The top
 * bar's measured height is written into a remembered ToolbarSize, which the comment viewer reads
 * through LocalToolbar, alongside the shared snackbar config from LocalSnackbarConfig.
 * FileViewerBottomActionBar chooses its buttons from the editor type and branch state.
 */
package com.norbenix.figma.compose.viewer

import android.webkit.WebView
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.norbenix.figma.R
import com.norbenix.figma.comments.carousel.CommentViewerView
import com.norbenix.figma.comments.models.CommentViewerEvent
import com.norbenix.figma.comments.viewer.CommentViewerViewModel
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.designsystem.ui.snackbar.UISnackbarConfig
import com.norbenix.figma.compose.designsystem.ui.snackbar.UISnackbarHost
import com.norbenix.figma.compose.designsystem.ui.snackbar.LocalSnackbarConfig
import com.norbenix.figma.compose.util.toDpSize
import com.norbenix.figma.experimentation.ExperimentConfig
import com.norbenix.figma.viewer.FileViewerViewModel
import com.norbenix.figma.viewer.network.BranchIdentifier
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

/**
 * Children of the Box are drawn in declaration order, so the comment viewer and the branch sheet,
 * declared last, sit above the web surface and both action bars.
 */
@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Composable
fun FileViewerScreen(
    fileViewModel: FileViewerViewModel,
    commentViewModel: CommentViewerViewModel,
    fileUrl: String,
    webView: WebView,
    shareFile: () -> Unit,
    closeFile: () -> Unit,
    showPagePicker: () -> Unit,
    showPrototype: (String) -> Unit,
    onBranchSelected: (BranchIdentifier) -> Unit,
    toggleCommentsMode: () -> Unit,
    modifier: Modifier = Modifier
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current

    // Until the LiveData emits, the title falls back to the screen's string resource instead of
    // null.
    val title by fileViewModel.title.observeAsState(context.getString(R.string.title_activity_file_viewer))
    val editorType by fileViewModel.editorType.observeAsState()
    // Null counts as not loading wherever the code tests isLoading != true.
    val isLoading: Boolean? by fileViewModel.isLoading.observeAsState()
    val isSideBranch by fileViewModel.isSideBranch.observeAsState()

    // The initial close event means the comment viewer starts from a closed state before the flow
    // emits anything.
    val commentViewerEvent by fileViewModel.commentViewerEvent.collectAsState(
        CommentViewerEvent.CloseCommentViewer()
    )
    // Remembered so that the same host state, and any snackbar it is showing, survives
    // recomposition; this one instance feeds both UISnackbarHost and the comment viewer through
    // LocalSnackbarConfig.
    val snackbarConfig = remember { UISnackbarConfig(SnackbarHostState()) }
    // Resolved here because stringResource is composable and cannot be called inside the effect's
    // coroutines below.
    val notifyMessage = stringResource(id = R.string.comment_resolved_toast_message)
    val actionLabel = stringResource(id = R.string.undo)

    // The collectors run in the effect's scope, so they stop when this screen leaves composition
    // or when a new lifecycleOwner restarts the effect with a fresh pair.
    LaunchedEffect(lifecycleOwner) {
        launch {
            fileViewModel.showCommentResolvedSnackbar.collect {
                // showSnackbar suspends until the snackbar is dismissed or its action is tapped,
                // so this collector handles one resolved thread at a time.
                val result = snackbarConfig.hostState.showSnackbar(notifyMessage, actionLabel)
                if (result == SnackbarResult.ActionPerformed) {
                    // The emitted value is handed back so the view model can reopen that thread
                    // and mark it unresolved again.
                    fileViewModel.openAndMarkThreadAsUnresolved(it)
                }
            }
        }

        // A separate child coroutine keeps the visibility collector running while the resolved
        // collector is suspended on an open snackbar; the shared host state shows their snackbars
        // one after another.
        launch {
            fileViewModel.showCommentVisibilitySnackbar.collect {
                // true selects the visible message and false the hidden one.
                val message = if (it) R.string.comments_visible_toast_message else R.string.comments_hidden_toast_message
                snackbarConfig.hostState.showSnackbar(context.getString(message), duration = SnackbarDuration.Short)
            }
        }
    }
    // Only the exact value "design" counts; a null editorType before the LiveData emits gives
    // false, so the bottom bar shows the shorter button list.
    val isDesignFile = editorType == "design"
    val isCommentFeatureEnabled = ExperimentConfig.isCommentFeatureEnabled()

    val close = ActionBarAction(
        drawable = R.drawable.ic_close_deprecated,
        description = R.string.exit_file,
        onClick = { closeFile() }
    )
    // The top share button appears only when the comment feature is off and loading is not true;
    // otherwise the pair's second element is null.
    val share = if (!isCommentFeatureEnabled && isLoading != true) ActionBarAction(
        drawable = R.drawable.ic_share,
        description = R.string.share_desc,
        onClick = { shareFile() }
    ) else null

    val actions = Pair(close, share)
    // The same instance is updated by the top bar's layout callback and provided to the comment
    // viewer, so the viewer reads the measured height rather than a default.
    val toolbar = remember { ToolbarSize() }
    val density = LocalDensity.current

    Box(
        modifier = modifier
            .fillMaxHeight()
            .fillMaxWidth()
    ) {
        ViewerWebSurface(
            webView = webView,
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .onGloballyPositioned { coordinates ->
                    commentViewModel.updateViewerCanvasSize(coordinates.size.toDpSize(density), DpOffset.Zero)
                }
        )
        TopActionBar(
            actions = actions,
            title = title,
            modifier = modifier
                .align(Alignment.TopStart)
                .statusBarsPadding()
                .onGloballyPositioned { coordinates ->
                    toolbar.height = with(density) { coordinates.size.height.toDp() }
                },
            titleDecorator = {
                if (isSideBranch == true) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_branches),
                        contentDescription = stringResource(id = R.string.branches_desc),
                        modifier = Modifier.size(24.dp),
                        tint = FigmaTheme.colors.iconMenuDisabled
                    )
                }
            }
        )
        Column(
            modifier = modifier.align(Alignment.BottomStart),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            UISnackbarHost(
                snackbarConfig = snackbarConfig,
                modifier = Modifier.padding(bottom = 16.dp)
            )
            // The bottom bar stays hidden only while loading is exactly true; null or false shows
            // it.
            if (isLoading != true) {
                FileViewerBottomActionBar(
                    showPagePicker = showPagePicker,
                    showPrototype = { showPrototype(fileUrl) },
                    shareFile = shareFile,
                    isDesignFile = isDesignFile,
                    isBranchedFile = fileViewModel.fileBranchListUIState.list.isNotEmpty(),
                    toggleCommentsMode = toggleCommentsMode,
                    showBranchPicker = fileViewModel::showBranchPicker,
                    modifier = modifier.navigationBarsPadding()
                )
            }
        }
        // The comment viewer and its providers are composed only when the experiment flag is on.
        if (isCommentFeatureEnabled) {
            CompositionLocalProvider(
                LocalToolbar provides toolbar,
                LocalSnackbarConfig provides snackbarConfig
            ) {
                CommentViewerView(
                    viewModel = commentViewModel,
                    event = commentViewerEvent,
                    onCommentThreadResolved = fileViewModel::onCommentThreadResolved,
                    onViewerClosed = fileViewModel::onViewerClosed
                )
            }
        }
        // Always composed; whether the sheet shows is left to the branch list UI state.
        BranchListBottomSheetMenu(
            uiState = fileViewModel.fileBranchListUIState,
            onItemClick = onBranchSelected,
            onSheetHidden = fileViewModel::setBranchMenuStateHidden,
            modifier = Modifier.navigationBarsPadding()
        )
    }
}

/**
 * Builds the bottom bar's button list: design files get pages, prototype, comments, an optional
 * branches button and share, while every other editor type gets only comments and share.
 */
@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Composable
fun FileViewerBottomActionBar(
    showPagePicker: () -> Unit,
    showPrototype: () -> Unit,
    shareFile: () -> Unit,
    toggleCommentsMode: () -> Unit,
    showBranchPicker: () -> Unit,
    isDesignFile: Boolean,
    modifier: Modifier = Modifier,
    isBranchedFile: Boolean = false
) {
    val pagePicker = ActionBarAction(
        drawable = R.drawable.ic_pages,
        description = R.string.pages_desc,
        onClick = { showPagePicker() }
    )
    val prototype = ActionBarAction(
        drawable = R.drawable.ic_play,
        description = R.string.play_prototype_desc,
        onClick = { showPrototype() }
    )
    // A toggle button whose alternate icon and description are used for the hidden state, reusing
    // the visibility toast strings as descriptions.
    val commentsToDisplay = ActionBarAction(
        drawable = R.drawable.ic_comments_visible,
        description = R.string.comments_visible_toast_message,
        onClick = { toggleCommentsMode() },
        toggledDrawable = R.drawable.ic_comments_hidden,
        toggledDescription = R.string.comments_hidden_toast_message

    )
    val branchesButton =
        ActionBarAction(drawable = R.drawable.ic_branches, description = R.string.branches_desc, onClick = { showBranchPicker() })
    val shareButton =
        ActionBarAction(drawable = R.drawable.ic_share, description = R.string.share_desc, onClick = { shareFile() })
    val designerActions = mutableListOf(pagePicker, prototype, commentsToDisplay)
    // Branches is added only when the file has branches and the branching experiment is on, and
    // always before share, so share stays last, e.g. five buttons with branches and four without.
    if (isBranchedFile && ExperimentConfig.isBranchingEnabled()) {
        designerActions.add(branchesButton)
    }
    designerActions.add(shareButton)

    val devModeActions = listOf(commentsToDisplay, shareButton)
    // The list is converted to an immutable one before it is handed to BottomActionBar.
    val actions = (if (!isDesignFile) devModeActions else designerActions).toImmutableList()
    BottomActionBar(
        actions = actions,
        modifier = modifier
    )
}

/**
 * Without a provider, readers get a fresh ToolbarSize rather than the one measured by
 * FileViewerScreen.
 */
val LocalToolbar: ProvidableCompositionLocal<ToolbarSize> = compositionLocalOf { ToolbarSize() }
