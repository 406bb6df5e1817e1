/*
 * Provides a splash loading bar: a composable lambda run in an AnimatedVisibilityScope that stacks
 * one thin progress indicator in a column, centred horizontally and aligned to the top.
 */
package com.norbenix.figma.compose.splash

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.norbenix.figma.compose.designsystem.FigmaTheme

// Composable lambda for the in-progress `LinearProgressIndicator`; cached in a singleton to keep stable identity.
val splashLoadingBar: @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // No progress value is passed, so this indicator is indeterminate and animates
        // continuously; it is fixed at 75 by 2 dp, drawing bgInverse over a bg track.
        LinearProgressIndicator(
            modifier = Modifier.size(width = 75.dp, height = 2.dp),
            color = FigmaTheme.colors.bgInverse,
            trackColor = FigmaTheme.colors.bg,
        )
    }
}
