package com.norbenix.figma.compose.designsystem.ui

import androidx.compose.ui.unit.dp

/**
 * Internal, so these values are shared by the button files of this module only.
 */
internal object ButtonTypeDefauls {
    val minHeight = 44.dp
    val cornerRadius = 8.dp
}
