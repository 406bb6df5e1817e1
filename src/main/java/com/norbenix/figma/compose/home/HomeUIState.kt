/*
 * Immutable state holding a badge flag and a nullable MirrorUpdate, both unset by default.
 */
package com.norbenix.figma.compose.home

import com.norbenix.figma.model.MirrorUpdate

data class HomeUIState(
    val showActivityFeedBadge: Boolean = false,
    val mirrorSelectedNode: MirrorUpdate? = null
)
