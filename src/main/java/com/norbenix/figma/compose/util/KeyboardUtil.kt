package com.norbenix.figma.compose.util

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalDensity

/**
 * True while the soft keyboard takes space at the bottom of the window.
 */
@Composable
fun keyboardVisibilityAsState(): State<Boolean> {
    val isVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0
    return rememberUpdatedState(isVisible)
}
