/*
 * Places the threshold a fixed offset from fromValue toward toValue. With 56dp at density 2,
 * moving from 0 to 300 gives 112, and moving from 300 to 0 gives 188. Equal values give fromValue.
 */
package com.norbenix.figma.compose.designsystem.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlin.math.sign

@ExperimentalMaterialApi
internal data class FixedThreshold(private val offset: Dp) : ThresholdConfig {

    override fun Density.computeThreshold(fromValue: Float, toValue: Float): Float {
        return fromValue + offset.toPx() * sign(toValue - fromValue)
    }
}
