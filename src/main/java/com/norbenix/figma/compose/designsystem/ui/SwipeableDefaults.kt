package com.norbenix.figma.compose.designsystem.ui

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.SpringSpec
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Defaults for [swipeable] and [UISheetState].
 */
@ExperimentalMaterialApi
object SwipeableDefaults {
    /**
     * The spring a settling or programmatic move runs on.
     */
    val AnimationSpec: AnimationSpec<Float> = SpringSpec()

    /**
     * A release faster than this moves on to the next anchor in the swipe's direction, whatever
     * the threshold says.
     */
    val VelocityThreshold: Dp = 125.dp
}
