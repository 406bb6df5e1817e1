/*
 * Shows the mirror viewer full screen. The public composable keeps one WebView, has the view model
 * set up the mirror session inside a lifecycle effect, and only then renders the private
 * composable that holds the web surface, dialogs and bottom sheet menu. Until then a plain themed
 * background fills the screen. The private composable attaches a two-finger press detector to the
 * connector that opens the menu with haptic feedback. It also shows either an instruction dialog
 * or a snackbar hint, logs an open event, and calls onExitRequested once the UI state asks to
 * exit.
 */
package com.norbenix.figma.compose.mirror

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import com.norbenix.figma.R
import com.norbenix.figma.analytics.Event
import com.norbenix.figma.analytics.Property
import com.norbenix.figma.analytics.track
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.designsystem.ui.snackbar.LocalSnackbarConfig
import com.norbenix.figma.compose.designsystem.ui.topbar.TopAppBarUpdateSideEffect
import com.norbenix.figma.compose.designsystem.ui.topbar.UITopAppBarData
import com.norbenix.figma.compose.viewer.DisposableOnResumeLifecycleEffect
import com.norbenix.figma.compose.viewer.MirrorBottomSheetMenu
import com.norbenix.figma.compose.viewer.MirrorBottomSheetMenuUIState
import com.norbenix.figma.compose.viewer.LifecycleAwareViewerWebSurface
import com.norbenix.figma.compose.viewer.WebViewCrashAlertDialog
import com.norbenix.figma.tabs.mirror.MirrorConnectorImpl
import com.norbenix.figma.util.HapticsUtil
import com.norbenix.figma.util.TwoFingerPressDetector
import com.norbenix.figma.viewer.FullScreenHelper
import com.norbenix.figma.viewer.TwoFingerInstructionDialog
import com.norbenix.figma.viewer.shouldShowTwoFingerInstructionDialog
import com.segment.analytics.Analytics

@Composable
fun MirrorFullScreen(
    mirrorFullScreenViewModel: MirrorFullScreenViewModel,
    uiState: MirrorFullScreenUIState,
    onExitRequested: () -> Unit,
) {
    val context = LocalContext.current
    // Remembered so recomposition keeps the same instance, which is passed both to the session
    // setup and to the web surface.
    val webView = remember {
        WebView(context)
    }
    val isMirrorViewerReady = remember { mutableStateOf(false) }

    // The effect is keyed on initialMirrorUrl, and the ready flag is set only after
    // setupMirrorSession returns, so the connector and menu state read below are never touched
    // before setup.
    DisposableOnResumeLifecycleEffect(uiState.initialMirrorUrl) {
        mirrorFullScreenViewModel.setupMirrorSession(
            webView = webView,
        )
        isMirrorViewerReady.value = true
    }

    // clear the top app bar while in full screen
    TopAppBarUpdateSideEffect(UITopAppBarData.Empty)

    // Gating on the ready flag keeps the inner composable, and its reads of mirrorConnector and
    // bottomSheetMenuUIState, out of composition until the session is set up.
    if (isMirrorViewerReady.value) {
        MirrorFullScreen(
            mirrorFullScreenViewModel.mirrorConnector,
            uiState,
            mirrorFullScreenViewModel.bottomSheetMenuUIState,
            webView,
            onShowMenuRequested = mirrorFullScreenViewModel::openMenu,
            onExitRequested = onExitRequested,
            onRestartRequested = mirrorFullScreenViewModel::restartMirror,
            onResetShowMenuState = mirrorFullScreenViewModel::resetShowMenuState,
        )
    } else {
        // before isMirrorViewerReady is set, have an empty background
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = FigmaTheme.colors.bg),
        )
    }
}

@Composable
private fun MirrorFullScreen(
    mirrorConnector: MirrorConnectorImpl,
    uiState: MirrorFullScreenUIState,
    bottomSheetMenuUIState: MirrorBottomSheetMenuUIState,
    webView: WebView,
    onShowMenuRequested: () -> Unit,
    onExitRequested: () -> Unit,
    onRestartRequested: () -> Unit,
    onResetShowMenuState: () -> Unit,
) {
    val context = LocalContext.current
    val feedback = LocalHapticFeedback.current
    val config = LocalSnackbarConfig.current

    val showTwoFingerInstructionDialog = remember { mutableStateOf(false) }

    val touchDetector = remember {
        // The first lambda runs on a detected two-finger press: it asks for the menu and then
        // plays a haptic through HapticsUtil. The second lambda always returns false.
        TwoFingerPressDetector(
            {
                onShowMenuRequested()
                with(HapticsUtil) {
                    feedback.performHapticFeedbackWithAction()
                }
            },
            {
                false
            },
        )
    }
    // Resolved here because stringResource is composable and cannot be called from inside the
    // LaunchedEffect coroutine.
    val toastMessage = stringResource(R.string.view_mirror_menu_toast_message)

    // Keyed on Unit, so this runs once when the composable enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        // set our own touch listener so we can detect multi-touch pressing
        mirrorConnector.setOnTouchListener(touchDetector)

        if (shouldShowTwoFingerInstructionDialog(context)) {
            showTwoFingerInstructionDialog.value = true
        } else {
            config.showSnackbar(
                message = toastMessage,
            )
        }

        // A null file key is sent as an empty string so the property is always present.
        Analytics.with(context).track(
            Event.MirrorOpened,
            Property.file_key to (uiState.initialMirrorFileKey ?: ""),
            Property.source to "mirror",
        )
    }

    // Reruns whenever exitMirrorRequested changes, but exits only when it becomes true.
    LaunchedEffect(uiState.exitMirrorRequested) {
        if (uiState.exitMirrorRequested) {
            onExitRequested()
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        WebViewCrashAlertDialog(visible = uiState.showWebViewCrashDialog)

        if (showTwoFingerInstructionDialog.value) {
            // On dismiss the system status and navigation bars are hidden again. The cast requires
            // the composition's context to be an Activity.
            TwoFingerInstructionDialog(
                R.string.view_mirror_menu_toast_message,
                onDismiss = {
                    FullScreenHelper.hideSystemStatusAndNav(
                        context as Activity,
                    )
                },
            )
        }

        LifecycleAwareViewerWebSurface(
            webView,
            modifier = Modifier.fillMaxSize(),
        )

        // Declared after the web surface, so the Box draws it on top. Both swiping the sheet
        // closed and the sheet being shown reset the show-menu state through the same callback.
        MirrorBottomSheetMenu(
            bottomSheetMenuUIState,
            onSwipeToClose = onResetShowMenuState,
            onSheetShown = onResetShowMenuState,
            onRestart = onRestartRequested,
            onExit = onExitRequested,
        )
    }
}
