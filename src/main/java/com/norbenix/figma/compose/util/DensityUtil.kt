package com.norbenix.figma.compose.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

/**
 * Converts with the density of the current composition, e.g. 8.dp gives 21px at density 2.625.
 */
@Composable
fun Dp.toPx(): Float = value * LocalDensity.current.density

/**
 * Converts a pixel count to dp with the density of the current composition.
 */
@Composable
fun Int.toDp(): Dp = (this / LocalDensity.current.density).dp

/**
 * Converts a measured pixel size to dp with the given density.
 */
fun IntSize.toDpSize(density: Density): DpSize = with(density) { DpSize(width.toDp(), height.toDp()) }
