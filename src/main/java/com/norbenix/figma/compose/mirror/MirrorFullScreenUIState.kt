/*
 * Immutable state with two nullable starting strings and two boolean flags, all unset by default.
 */
package com.norbenix.figma.compose.mirror

data class MirrorFullScreenUIState(
    val initialMirrorUrl: String? = null,
    val initialMirrorFileKey: String? = null,
    val showWebViewCrashDialog: Boolean = false,
    val exitMirrorRequested: Boolean = false
)
