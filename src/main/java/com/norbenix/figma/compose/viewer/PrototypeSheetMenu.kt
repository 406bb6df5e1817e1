/*
 * Renders a two-screen bottom-sheet menu for a running prototype, choosing both header and body
 * from uiState.menuScreen: an options list or a flow picker. The composables keep no screen state
 * of their own, so moving between OPTIONS and FLOW_LIST happens only when the caller changes
 * uiState in response to the callbacks. Several options hide the sheet and then show a snackbar
 * inside a coroutine. Their callbacks run immediately, without waiting for that coroutine.
 */
package com.norbenix.figma.compose.viewer

import android.app.Activity
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.ui.snackbar.LocalSnackbarConfig
import com.norbenix.figma.viewer.FullScreenHelper
import kotlinx.coroutines.launch

/**
 * Pass-through composable: every user action goes to the caller, and the sheet's visibility
 * follows uiState.showSheet.
 */
@Composable
fun PrototypeSheetMenu(
    uiState: PrototypeSheetMenuUIState,
    onFlowClick: () -> Unit,
    onSheetShown: () -> Unit,
    onRestartClick: () -> Unit,
    onViewFileClick: () -> Unit,
    onCommentVisibilityClick: () -> Unit,
    onHotspotClick: () -> Unit,
    onShareClick: () -> Unit,
    onExitClick: () -> Unit,
    onFlowItemSelected: (flowId: String) -> Unit,
    onBackClick: (PrototypeSheetMenuScreen) -> Unit,
    onSwipeToClose: () -> Unit,
) {
    PrototypeMirrorBottomSheetMenu(
        showSheet = uiState.showSheet,
        onSwipeToClose = onSwipeToClose,
        onSheetShown = onSheetShown,
        sheetContent = { modalBottomSheetState ->
            val headerText = when (uiState.menuScreen) {
                // The options header combines the prototype name and the page name. The flow list
                // uses a fixed "choose flow" title and is the only screen with a back arrow.
                PrototypeSheetMenuScreen.OPTIONS -> headerOptionsAnnotatedString(
                    uiState.prototypeName,
                    uiState.pageName
                )

                PrototypeSheetMenuScreen.FLOW_LIST -> headerDefaultAnnotatedString(
                    stringResource(
                        R.string.choose_flow
                    )
                )
            }

            PrototypeMirrorBottomSheetMenuHeader(
                title = headerText,
                isBackPressVisible = uiState.menuScreen == PrototypeSheetMenuScreen.FLOW_LIST,
                onClickBack = remember(uiState.menuScreen) {
                    {
                        // The lambda is rebuilt only when menuScreen changes, so the caller learns
                        // which screen back was pressed on.
                        onBackClick(uiState.menuScreen)
                    }
                },
            )

            when (uiState.menuScreen) {
                PrototypeSheetMenuScreen.OPTIONS -> {
                    PrototypeSheetMenuScreenOptions(
                        uiState = uiState,
                        modalBottomSheetState = modalBottomSheetState,
                        onFlowClick = onFlowClick,
                        onRestartClick = onRestartClick,
                        onViewFileClick = onViewFileClick,
                        onCommentVisibilityClick = onCommentVisibilityClick,
                        onHotspotClick = onHotspotClick,
                        onShareClick = onShareClick,
                        onExitClick = onExitClick
                    )
                }

                PrototypeSheetMenuScreen.FLOW_LIST -> {
                    PrototypeSheetMenuScreenFlowList(
                        uiState = uiState,
                        onItemSelected = onFlowItemSelected
                    )
                }
            }
        },
    )
}

@Composable
private fun ColumnScope.PrototypeSheetMenuScreenFlowList(
    uiState: PrototypeSheetMenuUIState,
    onItemSelected: (String) -> Unit,
) {
    // Produces one row per flow in list order. An empty flowList leaves only the header.
    uiState.flowList.forEach { flow ->
        PrototypeMirrorBottomSheetMenuItem(
            title = flow.title,
            subtitle = flow.subtitle,
            endIcon = if (uiState.currentFlowId == flow.id) {
                // Only the row whose id equals currentFlowId gets the check. If currentFlowId is
                // null or matches no flow, no row is checked.
                R.drawable.ic_check
            } else {
                null
            },
            onClick = remember(flow.id, onItemSelected) { { onItemSelected(flow.id) } },
        )
    }
}

/**
 * Lists the options. Labels, icons and toast texts are computed here during composition, because
 * stringResource cannot be called inside the click lambdas.
 */
@Composable
private fun ColumnScope.PrototypeSheetMenuScreenOptions(
    uiState: PrototypeSheetMenuUIState,
    modalBottomSheetState: ModalBottomSheetState,
    onFlowClick: () -> Unit,
    onRestartClick: () -> Unit,
    onViewFileClick: () -> Unit,
    onCommentVisibilityClick: () -> Unit,
    onHotspotClick: () -> Unit,
    onShareClick: () -> Unit,
    onExitClick: () -> Unit,
) {
    // The cast throws if this is not hosted in an Activity context. The activity is needed to
    // toggle the system bars.
    val activity = LocalContext.current as Activity
    val scope = rememberCoroutineScope()
    val snackbar = LocalSnackbarConfig.current
    val restartedToastMessage = stringResource(R.string.prototype_restarted_toast_message)
    // commentsVisible is nullable. True gives the "hide" label, icon and toast. False or null
    // gives the "show" variants, and null also disables the row at 173.
    val (togglText, commentIcon, commentToast) = if (uiState.commentsVisible == true) {
        Triple(
            R.string.hide_comments,
            R.drawable.ic_comments_hidden,
            stringResource(R.string.comments_hidden_toast_message)
        )
    } else {
        Triple(
            R.string.show_comments,
            R.drawable.ic_comments_visible,
            stringResource(R.string.comments_visible_toast_message)
        )
    }
    // The toast describes the state after the toggle, so currently enabled hotspots get the
    // "disabled" message.
    val hotspotToast = stringResource(
        if (uiState.hotspotsEnabled) {
            R.string.hotspot_disabled_test_message
        } else {
            R.string.hotspot_enabled_toast_message
        }
    )

    // Disabled when currentFlowName is null or blank. The subtitle then falls back to an empty
    // string.
    PrototypeMirrorBottomSheetMenuItem(
        title = stringResource(R.string.choose_flow),
        enabled = !uiState.currentFlowName.isNullOrBlank(),
        subtitle = uiState.currentFlowName ?: "",
        endIcon = R.drawable.ic_flow,
        showChevron = true,
        onClick = onFlowClick
    )

    PrototypeMirrorBottomSheetMenuItem(
        title = stringResource(R.string.restart),
        enabled = uiState.isRestartable,
        endIcon = R.drawable.ic_restart,
        onClick = remember {
            {
                // hide() suspends until the sheet is hidden, so the snackbar appears only after
                // the sheet is gone. Because remember has no keys, this lambda and its captured
                // values come from the first composition.
                scope.launch {
                    modalBottomSheetState.hide()
                    snackbar.showSnackbar(restartedToastMessage)
                }
                // Runs synchronously, before the coroutine above completes.
                onRestartClick()
            }
        }
    )

    PrototypeMirrorBottomSheetMenuItem(
        title = stringResource(R.string.view_in_file),
        endIcon = R.drawable.ic_file,
        onClick = onViewFileClick
    )

    PrototypeMirrorBottomSheetMenuItem(
        title = stringResource(id = togglText),
        enabled = uiState.commentsVisible != null,
        endIcon = commentIcon,
        onClick = remember(commentToast) {
            {
                // The lambda is rebuilt only when commentToast changes, which follows
                // commentsVisible, so the uiState read below is current when the row is tapped.
                scope.launch {
                    modalBottomSheetState.hide()
                    if (uiState.commentsVisible == true) {
                        // Hiding comments also hides the status and navigation bars. Showing
                        // comments brings them back.
                        FullScreenHelper.hideSystemStatusAndNav(activity)
                    } else {
                        FullScreenHelper.showSystemStatusAndNav(activity)
                    }
                    snackbar.showSnackbar(commentToast)
                }
                onCommentVisibilityClick()
            }
        }
    )

    // The label names the action, not the state: enabled hotspots show "turn off".
    PrototypeMirrorBottomSheetMenuItem(
        title = stringResource(
            if (uiState.hotspotsEnabled) {
                R.string.turn_off_hotspots
            } else {
                R.string.turn_on_hotspots
            }
        ),
        endIcon = R.drawable.ic_toggle_hotspot,
        onClick = remember(hotspotToast) {
            {
                scope.launch {
                    modalBottomSheetState.hide()
                    snackbar.showSnackbar(hotspotToast)
                }
                onHotspotClick()
            }
        }
    )

    PrototypeMirrorBottomSheetMenuItem(
        title = stringResource(R.string.share_desc),
        endIcon = R.drawable.ic_share,
        onClick = onShareClick
    )

    // Last row, so no divider is drawn below it.
    PrototypeMirrorBottomSheetMenuItem(
        title = stringResource(R.string.exit_prototype),
        endIcon = R.drawable.ic_close_deprecated,
        onClick = onExitClick,
        showDivider = false,
    )
}
