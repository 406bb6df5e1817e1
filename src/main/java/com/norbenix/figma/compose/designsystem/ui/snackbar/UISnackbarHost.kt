package com.norbenix.figma.compose.designsystem.ui.snackbar

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.offset
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.norbenix.figma.compose.util.toPx
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * This is a fraction of the distance between anchors; with a 1000px gap, a drag of about 50px
 * settles on the other anchor.
 */
private const val SWIPE_THRESHOLD = 0.05f
private const val OFFSCREEN_OFFSET_DP = 500

/**
 * This falls back to a config with its own host state when none is provided.
 */
val LocalSnackbarConfig: ProvidableCompositionLocal<UISnackbarConfig> =
    compositionLocalOf { UISnackbarConfig(hostState = SnackbarHostState()) }

/**
 * UI component that registers a custom Snackbar version with a persistent icon and a dismissible
 * behavior to be used in the composition local.
 *
 * @param modifier the [Modifier] to be applied to this UISnackbarHost
 * @property snackbarConfig composition local receiving a [SnackbarHostState] and [DrawableId]
 */
@Composable
fun UISnackbarHost(
    modifier: Modifier = Modifier,
    snackbarConfig: UISnackbarConfig,
) {
    val coroutineScope = rememberCoroutineScope()
    val swipeableState = rememberSwipeableState(SwipeDirection.Initial)
    // The Down anchor sits 500dp below rest; at a density of 2 that is 1000px.
    val anchors = mapOf(0f to SwipeDirection.Initial, OFFSCREEN_OFFSET_DP.dp.toPx() to SwipeDirection.Down)
    // The effect is in composition only while a swipe animation runs, so its onDispose fires once
    // the animation stops, which is when the settled anchor is checked.
    if (swipeableState.isAnimationRunning) {
        DisposableEffect(Unit) {
            onDispose {
                // Once swiped off screen, dismiss the snackbar and reset the position for the next one
                if (swipeableState.currentValue == SwipeDirection.Down) {
                    snackbarConfig.hostState.currentSnackbarData?.dismiss()
                    coroutineScope.launch {
                        delay(150)
                        // Snapping back to the zero anchor lets the next snackbar show in place;
                        // without it the host would stay pushed offscreen.
                        swipeableState.snapTo(SwipeDirection.Initial)
                    }
                }
            }
        }
    }
    SnackbarHost(
        hostState = snackbarConfig.hostState,
        modifier = modifier
            .swipeable(
                state = swipeableState,
                anchors = anchors,
                thresholds = { _, _ -> FractionalThreshold(SWIPE_THRESHOLD) },
                orientation = Orientation.Vertical
            )
    ) { data ->
        UISnackbar(
            modifier = Modifier
                .offset { IntOffset(x = 0, y = swipeableState.offset.value.roundToInt()) },
            message = data.message,
            actionLabel = data.actionLabel,
            icon = snackbarConfig.icon,
            onActionPressed = { data.performAction() }
        )
    }
}
