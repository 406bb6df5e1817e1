package com.norbenix.figma.viewer

import androidx.compose.runtime.Composable

/**
 * Both pieces read from the activity's single viewerMenuViewModel.
 */
@Composable
internal fun PrototypeViewerMenuContent(activity: PrototypeViewerActivity) {
    // Instruction dialog for the two-finger gesture.
    TwoFingerInstructionDialog(activity.viewerMenuViewModel.viewerBottomSheetMenuUIConfig)

    // The viewer bottom sheet menu.
    ViewerBottomSheetMenu(activity.viewerMenuViewModel)
}
