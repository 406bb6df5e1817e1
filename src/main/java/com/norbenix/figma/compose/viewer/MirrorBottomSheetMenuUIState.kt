/*
 * Holds sheet visibility and restart availability; both default to false, meaning hidden and
 * disabled.
 */
package com.norbenix.figma.compose.viewer

data class MirrorBottomSheetMenuUIState(
    val showSheet: Boolean = false,
    val isRestartable: Boolean = false,
)
