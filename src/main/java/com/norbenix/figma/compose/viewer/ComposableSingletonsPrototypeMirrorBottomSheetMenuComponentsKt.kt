/*
 * Holds one shared composable lambda that renders nothing when invoked.
 */
package com.norbenix.figma.compose.viewer

import androidx.compose.runtime.Composable

internal object ComposableSingletonsPrototypeMirrorBottomSheetMenuComponentsKt {
    // Empty content lambda.
    val emptyContent: @Composable () -> Unit = {}
}
