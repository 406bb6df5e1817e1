/*
 * Shows a file in a single WebView and layers the viewer's controls, dialogs, comment viewer and
 * bottom sheets over it, all driven by FileViewerViewModel state. The public FileViewerScreen2
 * creates the WebView, runs file setup through DisposableOnResumeLifecycleEffect, and shows a
 * plain background until setup marks the viewer ready. It then hands the same WebView and both
 * view models to the private overload, which renders the loaded screen. Snackbar messages come
 * from the view model's queue one at a time. The page and branch sheets are thin wrappers over
 * UIBottomSheetOptionMenuList.
 */
package com.norbenix.figma.compose.viewer

import android.net.Uri
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.norbenix.figma.R
import com.norbenix.figma.accounts.UserScope
import com.norbenix.figma.analytics.Event
import com.norbenix.figma.analytics.Property
import com.norbenix.figma.analytics.track
import com.norbenix.figma.comments.carousel.CommentViewerView
import com.norbenix.figma.comments.models.CommentViewerEvent
import com.norbenix.figma.comments.viewer.CommentViewerViewModel
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.designsystem.ui.UIAlertDialog
import com.norbenix.figma.compose.designsystem.ui.UIBottomSheetOptionMenuList
import com.norbenix.figma.compose.designsystem.ui.OptionListMenuUIState
import com.norbenix.figma.compose.designsystem.ui.snackbar.LocalSnackbarConfig
import com.norbenix.figma.compose.designsystem.ui.topbar.TopAppBarUpdateSideEffect
import com.norbenix.figma.compose.designsystem.ui.topbar.UITopAppBarData
import com.norbenix.figma.compose.util.toDpSize
import com.norbenix.figma.viewer.FileViewerSnackbarMessage
import com.norbenix.figma.viewer.FileViewerViewModel
import com.norbenix.figma.viewer.Page
import com.norbenix.figma.viewer.fileKey
import com.norbenix.figma.viewer.network.BranchIdentifier
import com.segment.analytics.Analytics

/**
 * Entry point: wires the comment view model to the file view model's web connector before any
 * viewer UI is composed, so the inner screen never sees an unconnected comment view model.
 */
@Composable
fun FileViewerScreen2(
    fileUri: Uri,
    commentId: String?,
    fileViewModel: FileViewerViewModel,
    commentViewModel: CommentViewerViewModel,
    onExitPressed: () -> Unit,
    onShowPrototypeClick: () -> Unit,
    onBranchSelected: (BranchIdentifier) -> Unit,
) {
    val context = LocalContext.current
    // remember has no key, so one WebView lives for as long as this composable stays in
    // composition, and the same instance is passed to setupForFile again when fileUri changes.
    val view = remember { WebView(context) }

    // Gates the inner screen until setup has run. Nothing here sets it back to false, so once true
    // it stays true while setup reruns for a later file.
    val isFileViewerReady = remember { mutableStateOf(false) }

    // Keyed on fileUri, so a different file reruns setup. setupForFile must run first because
    // webViewConnector is read right after it.
    DisposableOnResumeLifecycleEffect(fileUri) {
        fileViewModel.setupForFile(fileUri, view, commentId)
        commentViewModel.setWebApplication(fileViewModel.webViewConnector)
        isFileViewerReady.value = true
    }

    // Rebuilt on each recomposition. isSideBranch is LiveData, and before it emits, observeAsState
    // gives null, which is shown as false.
    TopAppBarUpdateSideEffect(
        UITopAppBarData.FileViewerTopAppBarData(
            fileName = fileViewModel.uiState.fileName,
            isSideBranch = fileViewModel.isSideBranch.observeAsState().value ?: false,
            onExitClicked = onExitPressed,
        ),
    )

    // The inner screen gets a callback that destroys the view model's webViewConnector when the
    // web surface is destroyed. Until the viewer is ready, a themed empty box fills the space
    // instead.
    if (isFileViewerReady.value) {
        FileViewerScreen2(
            fileViewModel = fileViewModel,
            commentViewModel = commentViewModel,
            view = view,
            onWebViewDestroyed = { fileViewModel.webViewConnector.destroy() },
            onShowPrototypeClick = onShowPrototypeClick,
            onBranchSelected = onBranchSelected,
        )
    } else {
        Box(modifier = Modifier
            .fillMaxSize()
            .background(color = FigmaTheme.colors.bg))
    }
}

/**
 * Same name as the public screen but a different parameter list. It renders the viewer once setup
 * has finished, reading uiState on each recomposition.
 */
@Composable
private fun FileViewerScreen2(
    fileViewModel: FileViewerViewModel,
    commentViewModel: CommentViewerViewModel,
    view: WebView,
    onWebViewDestroyed: () -> Unit,
    onShowPrototypeClick: () -> Unit,
    onBranchSelected: (BranchIdentifier) -> Unit,
) {
    val state = fileViewModel.uiState

    // Always the light theme. The FigJam styling is chosen whenever the file is not a design file.
    FigmaTheme(
        isDarkTheme = false,
        isFigJam = !state.isFileTypeDesign,
    ) {
        val density = LocalDensity.current
        val context = LocalContext.current
        val snackbarConfig = LocalSnackbarConfig.current
        // The initial value is a CloseCommentViewer event, so the comment viewer starts closed
        // until the flow emits.
        val commentViewerEvent = fileViewModel.commentViewerEvent.collectAsState(CommentViewerEvent.CloseCommentViewer())
        val lifecycleOwner = LocalLifecycleOwner.current

        // Keyed on Unit, so it runs once each time this screen enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            // Increment the number of times that the file was shown.
            UserScope.getInstance().appReviewController.incrementFileShownCounter(context)
        }

        // The observer reacts to no event. The disposal logs FileClosed when the screen leaves
        // composition or when lifecycleOwner changes and the effect restarts.
        DisposableEffect(lifecycleOwner) {
            val lifecycleEventObserver = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_CREATE -> {
                    }
                    else -> {
                        // Other lifecycle events, don't observer state.
                    }
                }
            }

            lifecycleOwner.lifecycle.addObserver(lifecycleEventObserver)

            onDispose {
                // state was captured when the effect started, so the file key logged is the one
                // from that composition.
                Analytics
                    .with(context)
                    .track(Event.FileClosed, Property.file_key to state.fileUri.fileKey(), Property.tracking_session_id to fileViewModel.trackingSessionId)
                lifecycleOwner.lifecycle.removeObserver(lifecycleEventObserver)
            }
        }

        // stringResource is composable and cannot be called inside the LaunchedEffect coroutine,
        // so these strings are resolved here. The visibility branch instead calls
        // context.getString inside the coroutine.
        val commentResolvedToastMessage = stringResource(id = R.string.comment_resolved_toast_message)
        val commentResolvedToastActionText = stringResource(id = R.string.undo)
        val archivedBranchToastMessage = stringResource(id = R.string.archived_branch_toast_message)

        // Each new queue gives up one message, kept across recompositions until the next queue; an
        // empty queue gives null, which falls to the else branch. A new key cancels the coroutine
        // still awaiting the previous snackbar.
        val snackbarMessage = remember(state.snackbarMessageQueue) { state.snackbarMessageQueue.removeFirstOrNull() }
        LaunchedEffect(snackbarMessage) {
            when (snackbarMessage) {
                is FileViewerSnackbarMessage.CommentVisibilitySnackbarMessage -> {
                    // For example, isVisible = true shows the "visible" message, and false shows
                    // the "hidden" one.
                    val messageResId = if (snackbarMessage.isVisible) {
                        R.string.comments_visible_toast_message
                    } else {
                        R.string.comments_hidden_toast_message
                    }
                    snackbarConfig.showSnackbar(
                        message = context.getString(messageResId),
                        duration = SnackbarDuration.Short
                    )
                }
                is FileViewerSnackbarMessage.CommentsResolvedSnackbarMessage -> {
                    // Dismiss the current snackbar, if there is currently one, and replace it with the one that this
                    // update wants to show.
                    snackbarConfig.hostState.currentSnackbarData?.dismiss()

                    // Show a snackbar to indicate a comment thread was resolved
                    val result = snackbarConfig.hostState.showSnackbar(
                        message = commentResolvedToastMessage,
                        actionLabel = commentResolvedToastActionText,
                    )

                    // hostState.showSnackbar suspends until the snackbar ends. If a new message
                    // arrives first, this coroutine is cancelled and an Undo tap can no longer
                    // reach the view model.
                    when (result) {
                        SnackbarResult.ActionPerformed -> {
                            // Undo reopens the thread that was just resolved and marks it
                            // unresolved again.
                            fileViewModel.openAndMarkThreadAsUnresolved(snackbarMessage.threadId)
                        }
                        SnackbarResult.Dismissed -> {
                            // Do nothing, snackbar was dismissed
                        }
                    }
                }
                is FileViewerSnackbarMessage.CurrentBranchArchivedSnackbarMessage -> {
                    // An archived flag of false produces no snackbar at all.
                    if (snackbarMessage.isArchived) {
                        snackbarConfig.showSnackbar(
                            message = archivedBranchToastMessage,
                            duration = SnackbarDuration.Short
                        )
                    }
                }
                else -> {
                    // Do nothing
                }
            }
        }

        // Children are drawn in order, so everything after the web surface sits on top of it.
        Box(modifier = Modifier.fillMaxSize()) {
            // On each layout change, the comment view model gets the canvas size and offset
            // converted from pixels to dp. For example, at density 2, 100 px becomes 50 dp. x
            // comes from positionInRoot and y from positionInWindow.
            LifecycleAwareViewerWebSurface(
                webView = view,
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .onGloballyPositioned { layoutCoordinates ->
                        commentViewModel.updateViewerCanvasSize(
                            dpSize = layoutCoordinates.size.toDpSize(density),
                            offset = DpOffset(
                                x = with(density) { layoutCoordinates.positionInRoot().x.toDp() },
                                y = with(density) { layoutCoordinates.positionInWindow().y.toDp() },
                            )
                        )
                    },
                onDestroy = onWebViewDestroyed
            )
            // Created once with no keys. It reads uiState.fileUri when invoked, so it shares the
            // current file, but it keeps the context and view model from the first composition.
            val shareFileLambda = remember {
                { fileViewModel.shareFile(context, fileViewModel.uiState.fileUri) }
            }
            // The action bar is hidden while loading. Its branch button depends on the branch list
            // being non-empty, while the branch sheet further down depends on
            // state.isBranchedFile.
            if (!state.isLoading) {
                FileViewerBottomActionBar(
                    showPagePicker = fileViewModel::showPagePicker,
                    showPrototype = onShowPrototypeClick,
                    shareFile = shareFileLambda,
                    toggleCommentsMode = fileViewModel::toggleCommentsMode,
                    showBranchPicker = fileViewModel::showBranchPicker,
                    isDesignFile = state.isFileTypeDesign,
                    modifier = Modifier.align(Alignment.BottomCenter),
                    isBranchedFile = !fileViewModel.fileBranchListUIState.list.isEmpty(),
                )
            }

            LongPressCommentNuxDialog(
                isVisible = state.showLongPressToCommentNuxDialog,
                onDismissed = fileViewModel::onCommentNuxDismissed
            )

            // The crash alert is shown whenever showCrashAlert holds true.
            WebViewCrashAlertDialog(visible = fileViewModel.showCrashAlert.value)

            // Resolving a thread or closing the viewer is reported back to the file view model.
            CommentViewerView(
                viewModel = commentViewModel,
                event = commentViewerEvent.value,
                onCommentThreadResolved = fileViewModel::onCommentThreadResolved,
                onViewerClosed = fileViewModel::onViewerClosed
            )

            // The value is read during composition, so a new page list state recomposes the sheet.
            PageListBottomSheetMenu(
                state = fileViewModel.filePageListUIState.value,
                onItemClick = fileViewModel::selectPage,
                onSheetHidden = fileViewModel::onPageListSheetHidden
            )

            // The sheet exists only for branched files. A pick first notifies the view model, then
            // passes the branch to the caller.
            if (state.isBranchedFile) {
                BranchListBottomSheetMenu(
                    uiState = fileViewModel.fileBranchListUIState,
                    onItemClick = {
                        fileViewModel.onBranchSelected()
                        onBranchSelected(it)
                    },
                    onSheetHidden = fileViewModel::setBranchMenuStateHidden
                )
            }
        }
    }
}

/**
 * Selecting the branch that is already selected does nothing. For example, with "main" selected,
 * tapping "main" never calls onItemClick, and the else branch's null is just an unused value.
 */
@Composable
fun BranchListBottomSheetMenu(
    uiState: OptionListMenuUIState<BranchIdentifier, String>,
    onItemClick: (BranchIdentifier) -> Unit,
    onSheetHidden: () -> Unit,
    modifier: Modifier = Modifier,
) {
    UIBottomSheetOptionMenuList(
        uiState = uiState,
        onItemClick = { branch ->
            if (branch != uiState.selectedItem) onItemClick(branch) else null
        },
        onSheetHidden = onSheetHidden,
        modifier = modifier
    )
}

/**
 * Unlike the branch sheet, this applies no filtering, so picking the current page still calls
 * selectPage.
 */
@Composable
private fun PageListBottomSheetMenu(
    state: OptionListMenuUIState<Page, String>,
    onItemClick: (Page) -> Unit,
    onSheetHidden: () -> Unit
) {
    UIBottomSheetOptionMenuList(
        uiState = state,
        onItemClick = onItemClick,
        onSheetHidden = onSheetHidden,
    )
}

/**
 * A dismiss request and the primary button both call onDismissed, so either way of closing the
 * dialog reports the same dismissal.
 */
@Composable
private fun LongPressCommentNuxDialog(
    isVisible: Boolean,
    onDismissed: () -> Unit
) {
    UIAlertDialog(
        visible = isVisible,
        onDismissRequest = onDismissed,
        title = stringResource(R.string.long_press_to_comment_nux_dialog_title),
        message = stringResource(R.string.long_press_to_comment_nux_dialog_message),
        primaryButtonText = stringResource(R.string.long_press_to_comment_nux_dialog_primary_button_text),
        primaryButtonOnClick = onDismissed,
        image = painterResource(R.drawable.illus_long_press_comment)
    )
}
