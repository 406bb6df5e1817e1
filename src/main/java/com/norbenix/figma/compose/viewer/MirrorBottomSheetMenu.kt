/*
 * Renders the mirror tab's bottom sheet with a header and two actions: restart, enabled only when
 * uiState.isRestartable, and exit. Whether the sheet shows comes from uiState.showSheet, and
 * swipe-to-close and sheet-shown events pass straight to the caller's callbacks. Restart hides the
 * sheet and shows a confirmation snackbar inside a coroutine, while onRestart is called at once
 * without waiting for either.
 */
package com.norbenix.figma.compose.viewer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.ui.snackbar.LocalSnackbarConfig
import kotlinx.coroutines.launch

@Composable
fun MirrorBottomSheetMenu(
    uiState: MirrorBottomSheetMenuUIState,
    onSwipeToClose: () -> Unit,
    onSheetShown: () -> Unit,
    onRestart: () -> Unit,
    onExit: () -> Unit,
) {

    val snackbarConfig = LocalSnackbarConfig.current
    val coroutineScope = rememberCoroutineScope()
    // The message is resolved here during composition because stringResource is composable and
    // cannot be called from the coroutine launched on click.
    val confirmationMessage = stringResource(R.string.mirror_restarted_toast_message)

    PrototypeMirrorBottomSheetMenu(
        showSheet = uiState.showSheet,
        onSwipeToClose = onSwipeToClose,
        onSheetShown = onSheetShown,
        sheetContent = { bottomSheetState ->
            PrototypeMirrorBottomSheetMenuHeader(
                headerDefaultAnnotatedString(stringResource(R.string.title_mirror_tab)),
                false,
            )
            PrototypeMirrorBottomSheetMenuItem(
                title = stringResource(R.string.restart),
                enabled = uiState.isRestartable,
                startIcon = R.drawable.ic_restart,
                // Hide the sheet and confirm the restart, then restart right away
                onClick = remember {
                    {
                        coroutineScope.launch {
                            bottomSheetState.hide()
                            // The snackbar appears only after hide() returns, since both run in
                            // order within the same coroutine.
                            snackbarConfig.showSnackbar(confirmationMessage)
                        }
                        onRestart()
                    }
                },
            )
            PrototypeMirrorBottomSheetMenuItem(
                title = stringResource(R.string.exit_mirror),
                startIcon = R.drawable.ic_close_deprecated,
                onClick = onExit,
                showDivider = false,
            )
        }
    )
}
