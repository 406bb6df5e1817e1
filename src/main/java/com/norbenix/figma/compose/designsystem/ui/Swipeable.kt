package com.norbenix.figma.compose.designsystem.ui

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Makes the element draggable between [anchors] (offset in px to the value resting there) and
 * hands them to [state], which holds the offset to draw at. A release settles by [thresholds]
 * between the two anchors around it, or by [velocityThreshold]; [resistance] null stops the drag
 * at the outer anchors.
 */
@ExperimentalMaterialApi
fun Modifier.swipeable(
    state: UISheetState,
    anchors: Map<Float, UISheetValue>,
    orientation: Orientation,
    enabled: Boolean = true,
    thresholds: (from: UISheetValue, to: UISheetValue) -> ThresholdConfig = { _, _ -> FixedThreshold(56.dp) },
    resistance: ResistanceConfig?,
    velocityThreshold: Dp = SwipeableDefaults.VelocityThreshold,
): Modifier = composed {
    val density = LocalDensity.current
    SideEffect {
        state.resistance = resistance
        state.velocityThreshold = with(density) { velocityThreshold.toPx() }
        state.thresholds = { from, to ->
            with(thresholds(anchors.getValue(from), anchors.getValue(to))) { density.computeThreshold(from, to) }
        }
    }
    // Anchors cleared by the sheet are handed over again on the next composition.
    val anchorsCleared = state.anchors.isEmpty()
    LaunchedEffect(anchors, anchorsCleared) {
        state.updateAnchors(anchors)
    }
    Modifier.draggable(
        state = state.draggableState,
        orientation = orientation,
        enabled = enabled,
        startDragImmediately = state.isAnimationRunning,
        onDragStopped = { velocity -> state.performFling(velocity) },
    )
}

/**
 * The anchor offset at which [state] rests, or null when no anchor holds it.
 */
fun <T> Map<Float, T>.getOffset(state: T): Float? = entries.firstOrNull { it.value == state }?.key
