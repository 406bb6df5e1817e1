package com.norbenix.figma.comments.carousel

import androidx.compose.material.ModalBottomSheetState

/** Hides the overflow menu bottom sheet. */
internal suspend fun hideOverflowMenu(
    overflowMenuBottomSheetState: ModalBottomSheetState
) {
    // Suspends until the hide finishes or the coroutine is cancelled.
    overflowMenuBottomSheetState.hide()
}
