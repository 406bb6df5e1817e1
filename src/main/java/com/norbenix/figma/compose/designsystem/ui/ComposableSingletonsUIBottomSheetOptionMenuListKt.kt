/*
 * Holds one shared composable lambda that draws nothing.
 */
package com.norbenix.figma.compose.designsystem.ui

import androidx.compose.runtime.Composable

internal object ComposableSingletonsUIBottomSheetOptionMenuListKt {
  internal val emptyContent: @Composable () -> Unit = {}
}
