package com.norbenix.figma.viewer

/**
 * The possible UI states for the bottom sheet
 */
enum class ViewerBottomSheetState {
    // The bottom sheet is initializing
    INIT,
    // The bottom sheet is closed
    CLOSE,
    // The bottom sheet is open
    OPEN,
}
