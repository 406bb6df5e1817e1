package com.norbenix.figma.compose.mirror

/**
 * Represents the UI state for the Mirror tab.
 *
 * @property mirrorFrameName The name of the currently detected mirror frame, or null if none.
 */
data class MirrorTabUIState(
    val mirrorFrameName: String? = null
)
