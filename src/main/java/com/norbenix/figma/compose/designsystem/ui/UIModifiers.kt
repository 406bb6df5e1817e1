/*
 * Pads a layout for the top and bottom system bars, and eases that padding linearly to zero over
 * 100 ms when FullScreenHelper reports the bars hidden, then back when they return. Because it
 * uses composed, each call site gets its own animation state. It consumes exactly the padding it
 * applies, so nested inset-aware layouts do not pad twice.
 */
package com.norbenix.figma.compose.designsystem.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norbenix.figma.viewer.FullScreenHelper

// Pads for the system bars, animating to zero while they are hidden in full screen
fun Modifier.animatedSystemBarsPadding() = this.composed {
    val density = LocalDensity.current
    val insets = WindowInsets.systemBars
    // This is read on each composition, and the targets follow whatever value it returns at that
    // time.
    val hidden = FullScreenHelper.isSystemBarsHidden()
    // remember keeps one spec instance across recompositions rather than building a new tween each
    // time.
    val animationSpec = remember { tween<Dp>(durationMillis = 100, easing = LinearEasing) }

    // Insets come in pixels, so they are converted to Dp; for example 72 px at density 3 gives
    // 24.dp.
    val targetTop = if (hidden) 0.dp else with(density) { insets.getTop(density).toDp() }
    val targetBottom = if (hidden) 0.dp else with(density) { insets.getBottom(density).toDp() }

    // If the target changes mid-animation, the animation continues from its current value.
    val animatedTop by animateDpAsState(targetValue = targetTop, animationSpec = animationSpec)
    val animatedBottom by animateDpAsState(targetValue = targetBottom, animationSpec = animationSpec)

    // Consuming the animated values rather than the raw insets keeps descendants consistent with
    // the padding actually drawn in each frame.
    this
        .padding(top = animatedTop, bottom = animatedBottom)
        .consumeWindowInsets(PaddingValues(top = animatedTop, bottom = animatedBottom))
}
