package com.norbenix.figma.compose.designsystem.ui

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norbenix.figma.compose.designsystem.FigmaTheme

/**
 * A horizontal rule in the theme's border color; a caller sizing it with fillMaxHeight and width
 * gets a vertical one.
 */
@Composable
fun UIDivider(
    modifier: Modifier = Modifier,
    color: Color = FigmaTheme.colors.border,
    thickness: Dp = 1.dp,
) {
    Divider(modifier = modifier, color = color, thickness = thickness)
}
