package com.norbenix.figma.compose.designsystem.ui

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.State
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.flow.first
import kotlin.math.abs

/**
 * State of a [UISheetLayout]: where the sheet rests ([currentValue]), where it is headed
 * ([targetValue]) and its vertical offset in px. The anchors come from the [swipeable] modifier;
 * programmatic moves wait for them. [confirmStateChange] is asked only when a swipe settles.
 */
@ExperimentalMaterialApi
@Stable
class UISheetState(
    initialValue: UISheetValue,
    private val animationSpec: AnimationSpec<Float> = SwipeableDefaults.AnimationSpec,
    val confirmStateChange: (UISheetValue) -> Boolean = { true },
) {
    var currentValue: UISheetValue by mutableStateOf(initialValue)
        private set

    private var animationTarget: UISheetValue? by mutableStateOf(null)

    val targetValue: UISheetValue
        get() = animationTarget ?: currentValue

    val isVisible: Boolean
        get() = currentValue != UISheetValue.Hidden

    var anchors: Map<Float, UISheetValue> by mutableStateOf(emptyMap())
        private set

    val isHalfExpandedEnabled: Boolean
        get() = anchors.values.contains(UISheetValue.HalfExpanded)

    private val offsetState = mutableFloatStateOf(0f)
    val offset: State<Float> get() = offsetState

    // The dragged position before resistance; it passes the bounds only when resistance is set.
    private var absoluteOffset = 0f

    internal var isAnimationRunning: Boolean by mutableStateOf(false)
        private set
    internal var resistance: ResistanceConfig? = null
    internal var velocityThreshold: Float = 0f
    internal var thresholds: (Float, Float) -> Float = { _, to -> to }

    internal val draggableState = DraggableState { delta ->
        if (anchors.isEmpty()) return@DraggableState
        val newAbsolute = absoluteOffset + delta
        val clamped = newAbsolute.coerceIn(anchors.keys.min(), anchors.keys.max())
        val resistance = resistance
        offsetState.floatValue = clamped + (resistance?.computeResistance(newAbsolute - clamped) ?: 0f)
        absoluteOffset = if (resistance == null) clamped else newAbsolute
    }

    // The JVM name keeps it apart from the anchors property's own private setter.
    @JvmName("replaceAnchors")
    fun setAnchors(anchors: Map<Float, UISheetValue>) {
        this.anchors = anchors
    }

    /**
     * Takes new anchors: the first ones place the sheet at once, later ones move it to the new
     * position of where it rests or is headed (or, without one, to the nearest anchor).
     */
    internal suspend fun updateAnchors(newAnchors: Map<Float, UISheetValue>) {
        val oldAnchors = anchors
        if (oldAnchors == newAnchors) return
        anchors = newAnchors
        if (newAnchors.isEmpty()) return
        val newOffset = newAnchors.getOffset(targetValue)
            ?: newAnchors.keys.minBy { abs(it - offsetState.floatValue) }
        if (oldAnchors.isEmpty()) {
            absoluteOffset = newOffset
            offsetState.floatValue = newOffset
        } else {
            animateToOffset(newOffset, 0f)
        }
        currentValue = newAnchors.getValue(newOffset)
    }

    suspend fun animateTo(targetValue: UISheetValue) = settle(targetValue, 0f)

    suspend fun show() {
        val anchors = awaitAnchors()
        animateTo(
            if (anchors.values.contains(UISheetValue.HalfExpanded)) UISheetValue.HalfExpanded else UISheetValue.Expanded
        )
    }

    suspend fun hide() {
        // Without anchors the sheet is already drawn off screen.
        if (anchors.isEmpty()) {
            currentValue = UISheetValue.Hidden
            return
        }
        animateTo(UISheetValue.Hidden)
    }

    suspend fun expand() = animateTo(UISheetValue.Expanded)

    suspend fun halfExpand() {
        if (!isHalfExpandedEnabled) return
        animateTo(UISheetValue.HalfExpanded)
    }

    /**
     * Settles a released swipe: past the velocity threshold it goes on to the next anchor in the
     * swipe's direction, else to the side of the threshold it was released on.
     */
    internal suspend fun performFling(velocity: Float) {
        val anchors = anchors
        val lastOffset = anchors.getOffset(currentValue) ?: return
        val offset = offsetState.floatValue
        val below = anchors.keys.filter { it <= offset }.maxOrNull()
        val above = anchors.keys.filter { it >= offset }.minOrNull()
        val targetOffset = when {
            below == null -> above!!
            above == null || above == below -> below
            lastOffset <= offset ->
                if (velocity >= velocityThreshold || offset >= thresholds(below, above)) above else below
            else ->
                if (velocity <= -velocityThreshold || offset <= thresholds(above, below)) below else above
        }
        val target = anchors.getValue(targetOffset)
        settle(if (confirmStateChange(target)) target else currentValue, velocity)
    }

    private suspend fun settle(targetValue: UISheetValue, velocity: Float) {
        val targetOffset = awaitAnchors().getOffset(targetValue) ?: return
        animationTarget = targetValue
        try {
            animateToOffset(targetOffset, velocity)
            currentValue = targetValue
        } finally {
            animationTarget = null
        }
    }

    private suspend fun animateToOffset(target: Float, velocity: Float) {
        draggableState.drag {
            isAnimationRunning = true
            try {
                var previous = absoluteOffset
                animate(previous, target, velocity, animationSpec) { value, _ ->
                    dragBy(value - previous)
                    previous = value
                }
            } finally {
                isAnimationRunning = false
            }
        }
    }

    private suspend fun awaitAnchors(): Map<Float, UISheetValue> =
        snapshotFlow { anchors }.first { it.isNotEmpty() }

    // Drags the sheet by at most what is left before its bounds, returning what it took.
    private fun dragWithinBounds(delta: Float): Float {
        if (anchors.isEmpty()) return 0f
        val clamped = (absoluteOffset + delta).coerceIn(anchors.keys.min(), anchors.keys.max())
        val consumed = clamped - absoluteOffset
        if (consumed != 0f) draggableState.dispatchRawDelta(consumed)
        return consumed
    }

    /**
     * Lets content scrolled inside the sheet move the sheet first when pulled up, and after the
     * content reaches its top when pulled down.
     */
    val nestedScrollConnection: NestedScrollConnection = object : NestedScrollConnection {
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
            if (available.y < 0 && source == NestedScrollSource.UserInput) {
                Offset(0f, dragWithinBounds(available.y))
            } else {
                Offset.Zero
            }

        override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
            if (source == NestedScrollSource.UserInput) Offset(0f, dragWithinBounds(available.y)) else Offset.Zero

        override suspend fun onPreFling(available: Velocity): Velocity =
            if (available.y < 0 && anchors.isNotEmpty() && offsetState.floatValue > anchors.keys.min()) {
                performFling(available.y)
                available
            } else {
                Velocity.Zero
            }

        override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
            performFling(available.y)
            return available
        }
    }

    companion object {
        /**
         * Saves only the resting value; the spec and callback are the caller's current ones.
         */
        fun Saver(
            animationSpec: AnimationSpec<Float>,
            confirmStateChange: (UISheetValue) -> Boolean,
        ): Saver<UISheetState, *> = androidx.compose.runtime.saveable.Saver(
            save = { it.currentValue },
            restore = { UISheetState(it, animationSpec, confirmStateChange) },
        )
    }
}
