package com.norbenix.figma.comments.carousel

import androidx.compose.runtime.Composable

/** Empty composable content for the overflow menu bottom sheet. */
internal val overflowMenuEmptyContent: @Composable () -> Unit = {}
