package com.norbenix.figma.compose.designsystem

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing steps of the design system; spaceN is N times the 4dp base unit.
 */
object FigmaSpacing {
    val space2: Dp = 8.dp
}
