package com.norbenix.figma.compose.designsystem.ui

import androidx.compose.ui.unit.dp

/**
 * Private, so these values are visible only within this file.
 */
private object ButtonTypeDefauls {
    val minHeight = 44.dp
    val cornerRadius = 8.dp
}
