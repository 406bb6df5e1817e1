/*
 * Holds a mutable toolbar height in Dp, starting at zero.
 */
package com.norbenix.figma.compose.viewer

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ToolbarSize(var height: Dp = 0.dp)
