/*
 * Shows a prototype in a WebView and connects it to a prototype view model and a comment view
 * model. PrototypeViewerScreen picks the WebView, either from the composition-local provider or a
 * remembered one. In the block it hands to DisposableOnResumeLifecycleEffect, it sets the UI
 * state, sets up the prototype and gives the comment view model the prototype view model's
 * webViewConnector, then raises a ready flag. Until that flag is true, only a background box is
 * drawn. PrototypeViewerScreenView then layers the web surface, the comment viewer, the dialogs
 * and the bottom-sheet menu, and routes menu actions, snackbar results and two-finger long presses
 * back into the view models.
 */
package com.norbenix.figma.compose.viewer

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.webkit.WebView
import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.norbenix.figma.R
import com.norbenix.figma.analytics.Event
import com.norbenix.figma.analytics.Property
import com.norbenix.figma.analytics.track
import com.norbenix.figma.comments.carousel.CommentViewerView
import com.norbenix.figma.comments.models.CommentViewerEvent
import com.norbenix.figma.comments.viewer.CommentViewerViewModel
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.designsystem.ui.snackbar.LocalSnackbarConfig
import com.norbenix.figma.compose.designsystem.ui.topbar.TopAppBarUpdateSideEffect
import com.norbenix.figma.compose.designsystem.ui.topbar.UITopAppBarData
import com.norbenix.figma.compose.util.toDpSize
import com.norbenix.figma.compose.webview.LocalPrototypeWebViewProvider
import com.norbenix.figma.util.HapticsUtil
import com.norbenix.figma.util.TwoFingerPressDetector
import com.norbenix.figma.viewer.FullScreenHelper
import com.norbenix.figma.viewer.PrototypeViewerUIState
import com.norbenix.figma.viewer.PrototypeViewerViewModel
import com.norbenix.figma.viewer.TwoFingerInstructionDialog
import com.norbenix.figma.viewer.fileKey
import com.norbenix.figma.viewer.shouldShowTwoFingerInstructionDialog
import com.segment.analytics.Analytics
import kotlinx.coroutines.launch

/**
 * Composes a plain background until the block keyed on prototypeUri has wired both view models to
 * the WebView and set the ready flag, then composes the full viewer.
 */
@VisibleForTesting
@ExperimentalMaterialApi
@Composable
@Suppress("LongMethod")
internal fun PrototypeViewerScreen(
    prototypeViewModel: PrototypeViewerViewModel,
    commentViewModel: CommentViewerViewModel,
    prototypeName: String?,
    prototypeUri: Uri,
    onViewFileClick: () -> Unit,
    onExitClick: () -> Unit
) {
    // The provider can be null, so every later use of it goes through a safe call, and the
    // connector passed to setupForProto is then null.
    val webViewProvider = LocalPrototypeWebViewProvider.current
    val context = LocalContext.current
    // Falls back to a remembered WebView when the provider has no instance
    val webView = webViewProvider?.instance() ?: remember { WebView(context) }

    // The scope is tied to this composition, so the launched node-id update is cancelled if the
    // screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Starts false, so the first frames always show the background box rather than the viewer.
    val prototypeViewerReadyState = remember { mutableStateOf(false) }
    DisposableOnResumeLifecycleEffect(prototypeUri) {
        prototypeViewModel.setUIState(
            prototypeUri = prototypeUri,
            prototypeName = prototypeName
        )
        // The WebView passed here is the same instance later handed to PrototypeViewerScreenView,
        // so setup and display share one view.
        prototypeViewModel.setupForProto(
            prototypeUri,
            webView,
            webViewProvider?.prototypeConnectorImpl
        )
        // Runs after setupForProto, so the comment view model receives the connector as it stands
        // once prototype setup has run.
        commentViewModel.setWebApplication(
            prototypeViewModel.webViewConnector
        )

        // Launched rather than awaited, so the ready flag below is set before updateNodeIdForUrl
        // finishes.
        coroutineScope.launch {
            prototypeViewModel.updateNodeIdForUrl(prototypeUri.toString())
        }
        prototypeViewerReadyState.value = true
    }
    // Clears the top app bar, so the prototype takes the screen without a title bar.
    TopAppBarUpdateSideEffect(UITopAppBarData.Empty)

    if (prototypeViewerReadyState.value) {
        // The UI state is read with .value while composing, so changes to it recompose this call
        // with a fresh state object.
        PrototypeViewerScreenView(
            webView = webView,
            prototypeUIState = prototypeViewModel.uiState.value,
            prototypeViewModel = prototypeViewModel,
            commentViewModel = commentViewModel,
            onViewFileClick = onViewFileClick,
            onExitClick = onExitClick,
            onWebViewDestroyed = {
                prototypeViewModel.webViewConnector.destroy()
                webViewProvider?.destroy()
            }
        )
    } else {
        // Plain background until the viewer is ready; no other UI elements are shown here.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = FigmaTheme.colors.bg)
        )
    }
}

/**
 * Draws the loaded viewer and owns its side effects: the close-tracking event, the two-finger menu
 * gesture, the first-run hint and the resolve-comment snackbar.
 */
@ExperimentalMaterialApi
@Composable
@Suppress("LongMethod", "LongParameterList")
private fun PrototypeViewerScreenView(
    webView: WebView,
    prototypeUIState: PrototypeViewerUIState,
    prototypeViewModel: PrototypeViewerViewModel,
    commentViewModel: CommentViewerViewModel,
    onViewFileClick: () -> Unit,
    onExitClick: () -> Unit,
    onWebViewDestroyed: () -> Unit = {}
) {
    val localDensity = LocalDensity.current
    val context = LocalContext.current
    val haptic = LocalHapticFeedback.current
    val snackbarConfig = LocalSnackbarConfig.current
    val owner = LocalLifecycleOwner.current
    // Read through the delegate, so any change to the menu state recomposes this function and
    // PrototypeSheetMenu.
    val prototypeSheetMenuUIState by prototypeViewModel.prototypeSheetMenuUIState
    val prototypeUri = prototypeUIState.prototypeUri
    // Resolved during composition because stringResource can only be called there; the
    // LaunchedEffect below uses the resolved text.
    val twoFingerToastMessage = stringResource(id = R.string.view_proto_menu_toast_message)
    // The initial CloseCommentViewer value means the two-finger gesture starts enabled before the
    // flow emits anything.
    val commentViewerEventState = prototypeViewModel.commentViewerEvent.collectAsState(
        CommentViewerEvent.CloseCommentViewer() // for default state
    )

    // Keyed on the lifecycle owner. If the owner changes, onDispose runs for the old one, so the
    // closed event is tracked again.
    DisposableEffect(key1 = owner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE) {
            }
        }
        owner.lifecycle.addObserver(observer)
        onDispose {
            // Sends PrototypeClosed with the file key and tracking session id each time this
            // effect is disposed, for example when the viewer leaves composition.
            Analytics.with(context)
                .track(
                    event = Event.PrototypeClosed,
                    properties = arrayOf(
                        Property.file_key to prototypeUri.fileKey(),
                        Property.tracking_session_id to prototypeViewModel.trackingSessionId
                    )
                )
            owner.lifecycle.removeObserver(observer)
        }
    }

    // Remembered once, so the detector keeps its enabled flag across recompositions. Its first
    // lambda opens the menu and then plays haptic feedback.
    val twoFingerPressDetector = remember {
        TwoFingerPressDetector({
            prototypeViewModel.showMenu()
            with(HapticsUtil) { haptic.performHapticFeedbackWithAction() }
        },
            { false })
    }

    // Show the instruction dialog to the user when he has not viewed the dialog yet otherwise show the two finger
    // instruction toast
    val showTwoFingerInstructionDialog = remember { mutableStateOf(false) }

    // Keyed on Unit, so it runs once per entry into composition. It attaches the detector to the
    // connector and then shows either the dialog or the snackbar.
    LaunchedEffect(key1 = Unit) {
        prototypeViewModel.webViewConnector.setOnTouchListener(twoFingerPressDetector)
        // When the check returns true, the dialog is shown instead of the snackbar; otherwise only
        // the snackbar hint appears.
        if (shouldShowTwoFingerInstructionDialog(context)) {
            showTwoFingerInstructionDialog.value = true
        } else {
            snackbarConfig.showSnackbar(twoFingerToastMessage)
        }
    }

    // Reruns on each comment event. Any event other than CloseCommentViewer turns the long-press
    // menu off, so the gesture cannot open the menu while comments are open.
    LaunchedEffect(key1 = commentViewerEventState.value) {
        twoFingerPressDetector.twoFingerLongPressListenerEnabled =
            commentViewerEventState.value is CommentViewerEvent.CloseCommentViewer
    }

    val commentResolvedMessage = stringResource(id = R.string.comment_resolved_toast_message)
    val commentUnresolvedMessage = stringResource(id = R.string.undo)

    // Reruns when the flag flips. The early return means that a change to false does nothing.
    LaunchedEffect(key1 = prototypeUIState.showResolveCommentSnackbar) {
        if (!prototypeUIState.showResolveCommentSnackbar) return@LaunchedEffect

        // Hide any snackbar on screen by default, so that the new snackbar doesn't need to
        // wait for it to be dismissed
        snackbarConfig.hostState.currentSnackbarData?.dismiss()
        // showSnackbar suspends until the snackbar is dismissed or its action is tapped. The
        // result decides whether the thread is reopened.
        val userAction = snackbarConfig.showSnackbar(
            message = commentResolvedMessage,
            actionLabel = commentUnresolvedMessage
        )
        if (userAction == SnackbarResult.ActionPerformed) {
            // A null comment id is passed on as an empty string rather than skipping the call.
            prototypeViewModel.openAndMarkThreadAsUnresolved(prototypeUIState.commentId ?: "")
        }
    }

    // Children are drawn in order, so the comment viewer, the dialogs and the menu sit above the
    // web surface.
    Box(modifier = Modifier.fillMaxSize()) {
        // The web surface is only shown once the prototype URI is not blank.
        if (prototypeUri.toString().isNotBlank()) {
            // On each layout pass, reports the surface size and offset to the comment view model.
            // The x offset is measured from the root and the y offset from the window.
            LifecycleAwareViewerWebSurface(
                webView = webView,
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .onGloballyPositioned { coOrdinates ->
                        commentViewModel.updateViewerCanvasSize(
                            dpSize = coOrdinates.size.toDpSize(localDensity),
                            offset = DpOffset(
                                with(localDensity) { coOrdinates.positionInRoot().x.toDp() },
                                with(localDensity) { coOrdinates.positionInWindow().y.toDp() }
                            )
                        )
                    },
                onDestroy = onWebViewDestroyed
            )
        }

        // Receives the collected comment event. Resolving a thread or closing the viewer is
        // forwarded to the prototype view model.
        CommentViewerView(
            viewModel = commentViewModel,
            event = commentViewerEventState.value,
            onCommentThreadResolved = prototypeViewModel::onCommentThreadResolved,
            onViewerClosed = prototypeViewModel::onViewerClosed
        )

        // Keyed on the URI, which the view model sets after the first composition.
        val sharePrototypeLambda = remember(prototypeUri) {
            {
                // Captures the URI current when the lambda was created; the remember key above
                // replaces it when the URI changes.
                prototypeViewModel.sharePrototype(
                    context = context,
                    prototypeUri = prototypeUri
                )
            }
        }

        // The flag is only ever set to true in this function, by the launch effect above.
        if (showTwoFingerInstructionDialog.value) {
            // Dismissing the dialog casts the context to an Activity and hides the system status
            // and navigation bars.
            TwoFingerInstructionDialog(
                textResource = R.string.view_proto_menu_toast_message,
                onDismiss = {
                    FullScreenHelper.hideSystemStatusAndNav(context as Activity)
                }
            )
        }

        // Every menu action is forwarded straight to the prototype view model, except view-file
        // and exit, which go to the caller's callbacks.
        PrototypeSheetMenu(
            uiState = prototypeSheetMenuUIState,
            onFlowClick = prototypeViewModel::chooseFlow,
            onSwipeToClose = prototypeViewModel::resetShowMenuState,
            onRestartClick = prototypeViewModel::restartPrototype,
            onViewFileClick = onViewFileClick,
            onCommentVisibilityClick = prototypeViewModel::toggleCommentsMode,
            onHotspotClick = prototypeViewModel::toggleHotspots,
            onShareClick = sharePrototypeLambda,
            onExitClick = onExitClick,
            onFlowItemSelected = prototypeViewModel::setFlow,
            onBackClick = prototypeViewModel::onMenuBackClick,
            onSheetShown = prototypeViewModel::resetMenuUIState
        )
        // Visibility comes from the view model's showCrashAlert state and is read during
        // composition.
        WebViewCrashAlertDialog(visible = prototypeViewModel.showCrashAlert.value)
    }
}
