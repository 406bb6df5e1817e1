/*
 * Draws a bottom sheet that is moved down by a vertical offset and snaps between hidden,
 * half-expanded and expanded positions. rememberUISheetState keeps a UISheetState across
 * recreation. UISheetLayout measures the sheet and its content column, and bottomSheetSwipeable
 * turns those sizes into an anchor map for the state's swipe handling, while the state's offset
 * positions the sheet. When the sheet is hidden and the keyboard inset is zero, the anchors are
 * cleared, which parks the sheet at screenHeight. Accessibility actions call the state's hide,
 * expand and halfExpand, and Scrim draws a fading tint that dismisses the sheet on tap.
 */
package com.norbenix.figma.compose.designsystem.ui

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.offset
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.collapse
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.expand
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.compose.util.toPx
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Creates the sheet state once and restores it through UISheetState.Saver after the activity or
 * process is recreated.
 */
@ExperimentalMaterialApi
@Composable
fun rememberUISheetState(
    initialValue: UISheetValue,
    animationSpec: AnimationSpec<Float> = SwipeableDefaults.AnimationSpec,
    confirmStateChange: (UISheetValue) -> Boolean = { true }
): UISheetState {
    // init runs only when nothing is saved yet, so a later change to initialValue has no effect.
    // animationSpec and confirmStateChange go to both the saver and init, so a restored state gets
    // the same behaviour as a fresh one.
    return rememberSaveable(
        saver = UISheetState.Saver(
            animationSpec = animationSpec,
            confirmStateChange = confirmStateChange
        ),
        init = {
            UISheetState(
                initialValue = initialValue,
                animationSpec = animationSpec,
                confirmStateChange = confirmStateChange
            )
        }
    )
}

/**
 * Hosts sheetContent in a column that fills the available width. The sheet's vertical position
 * comes from sheetState, and isFocused decides whether a half-expanded anchor is offered.
 */
@ExperimentalMaterialApi
@Composable
fun UISheetLayout(
    sheetContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    sheetState: UISheetState = rememberUISheetState(
        UISheetValue.Hidden
    ),
    isFocused: Boolean,
    sheetShape: Shape = MaterialTheme.shapes.large,
    sheetBackgroundColor: Color = FigmaTheme.colors.bg
) {
    val scope = rememberCoroutineScope()
    val spacerHeight = remember { mutableStateOf(0) }
    // Used as the Hidden anchor and as the parked offset whenever there are no anchors.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp.toPx() + 300f
    val density = LocalDensity.current
    val ime = WindowInsets.ime
    // Keyboard inset at the bottom edge in pixels. It is a key of the effect below, so the effect
    // runs again when the keyboard opens or closes.
    val bottom = ime.getBottom(density)
    val currentValue = sheetState.currentValue
    // Drop the anchors once the sheet is hidden and the keyboard is closed
    LaunchedEffect(key1 = currentValue, key2 = bottom) {
        if (sheetState.currentValue == UISheetValue.Hidden && bottom == 0) {
            sheetState.setAnchors(mapOf())
        }
    }
    BoxWithConstraints(modifier = modifier) {
        // Full height available to the layout. Anchors are measured down from the top of this box.
        val height = constraints.maxHeight.toFloat()
        // Stays null until the first layout pass. Until then, bottomSheetSwipeable attaches no
        // swipe handling; after that only whether it is null matters.
        val sheetHeight = remember { mutableStateOf<Float?>(null) }
        val swipeable = Modifier
            .fillMaxWidth()
            .nestedScroll(sheetState.nestedScrollConnection)
            .onGloballyPositioned { coordinates ->
                sheetHeight.value = coordinates.size.height.toFloat()
            }
            .offset {
                IntOffset(
                    x = 0,
                    y = if (sheetState.anchors.isEmpty())
                        screenHeight.roundToInt()
                    else
                        sheetState.offset.value.roundToInt()
                )
            }
            .bottomSheetSwipeable(
                sheetState = sheetState,
                fullHeight = height,
                sheetHeight = sheetHeight,
                isFocused = isFocused,
                spacerHeight = spacerHeight.value,
                screenHeight = screenHeight
            )
            .semantics(false) {
                // The actions exist only while the sheet is visible. Each one returns true even
                // when confirmStateChange rejects the move and nothing is launched.
                if (sheetState.isVisible) {
                    dismiss {
                        if (sheetState.confirmStateChange(UISheetValue.Hidden)) {
                            scope.launch { sheetState.hide() }
                        }
                        true
                    }
                    // Expand is offered only from HalfExpanded. From any other visible state,
                    // collapse is offered instead, provided half-expanded is enabled.
                    if (sheetState.currentValue == UISheetValue.HalfExpanded) {
                        expand {
                            if (sheetState.confirmStateChange(
                                    UISheetValue.Expanded
                                )
                            ) {
                                scope.launch { sheetState.expand() }
                            }
                            true
                        }
                    } else if (sheetState.isHalfExpandedEnabled) {
                        collapse {
                            if (sheetState.confirmStateChange(
                                    UISheetValue.HalfExpanded
                                )
                            ) {
                                scope.launch { sheetState.halfExpand() }
                            }
                            true
                        }
                    }
                }
            }
            .shadow(elevation = 8.dp, shape = sheetShape)
            .background(color = sheetBackgroundColor, shape = sheetShape)

        Box(modifier = swipeable) {
            Box(modifier = Modifier.fillMaxHeight()) {
                // The height of this column becomes spacerHeight, so an anchor at fullHeight minus
                // spacerHeight shows exactly the content.
                Column(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .onGloballyPositioned { coordinates ->
                            spacerHeight.value = coordinates.size.height
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    sheetContent()
                }
            }
        }
    }
}

/**
 * Rebuilds the anchor map on every composition from the current sizes and attaches swipeable to
 * it. Returns the modifier unchanged until the sheet has been measured.
 */
@ExperimentalMaterialApi
private fun Modifier.bottomSheetSwipeable(
    sheetState: UISheetState,
    fullHeight: Float,
    sheetHeight: MutableState<Float?>?,
    isFocused: Boolean,
    spacerHeight: Int,
    screenHeight: Float
): Modifier {
    if (sheetHeight?.value == null) return this
    // When focused, there are only two anchors. For example, with fullHeight 2000 and spacerHeight
    // 1500, Expanded sits at 500. Content taller than the box is clamped to 0.
    val anchors = when {
        isFocused -> linkedMapOf(
            screenHeight to UISheetValue.Hidden,
            max(0f, fullHeight - spacerHeight) to UISheetValue.Expanded
        )
        else -> {
            // HalfExpanded is never above the middle of the box. With fullHeight 2000 and
            // spacerHeight 600, both offsets are 1400; the later put replaces the value for that
            // key, and only Hidden and Expanded remain.
            linkedMapOf(
                screenHeight to UISheetValue.Hidden,
                max(fullHeight - spacerHeight, fullHeight / 2) to UISheetValue.HalfExpanded,
                max(0f, fullHeight - spacerHeight) to UISheetValue.Expanded
            )
        }
    }

    // A single entry means every offset came out equal, and then no swipe is attached. Dragging is
    // enabled only when the sheet is not Hidden, so opening the sheet has to come from the state.
    return if (anchors.size == 1) this
    else swipeable(
        state = sheetState,
        anchors = anchors,
        orientation = Orientation.Vertical,
        enabled = sheetState.currentValue != UISheetValue.Hidden,
        resistance = null
    )
}

/**
 * Draws a full-size tint whose alpha animates toward 1 when visible and toward 0 otherwise.
 * Nothing is drawn when color is Unspecified.
 */
@Composable
private fun Scrim(
    color: Color,
    onDismiss: () -> Unit,
    visible: Boolean
) {
    if (color != Color.Unspecified) {
        // The animated alpha multiplies the color's own alpha in drawRect below.
        val alpha by animateFloatAsState(
            targetValue = if (visible) 1f else 0f,
            animationSpec = TweenSpec()
        )
        val scrimCloseSheet = stringResource(R.string.close_sheet_desc)
        // Tap and accessibility click handlers are attached only while visible, so a scrim that is
        // fading out does not catch input. pointerInput is keyed on onDismiss, so the detector
        // restarts when a new callback is passed in.
        val dismissSheet = if (visible) {
            Modifier
                .pointerInput(onDismiss) {
                    detectTapGestures { onDismiss() }
                }
                .semantics(true) {
                    contentDescription = scrimCloseSheet
                    onClick { onDismiss(); true }
                }
        } else {
            Modifier
        }

        val dismissSheetModifier = Modifier
            .fillMaxSize()
            .then(dismissSheet)

        // The canvas is drawn even at alpha 0. Input is still controlled only by dismissSheet.
        Canvas(modifier = dismissSheetModifier) {
            drawRect(color = color, alpha = alpha)
        }
    }
}
