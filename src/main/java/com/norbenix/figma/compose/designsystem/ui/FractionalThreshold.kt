/*
 * Places the threshold by linear interpolation, a fraction of the way from fromValue to toValue. A
 * fraction of 0.25 from 100 to 300 gives 150, and from 300 to 100 gives 250.
 */
package com.norbenix.figma.compose.designsystem.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.unit.Density

import com.google.android.material.animation.AnimationUtils

@ExperimentalMaterialApi
internal data class FractionalThreshold(private val fraction: Float) : ThresholdConfig {

    override fun Density.computeThreshold(fromValue: Float, toValue: Float): Float {
        return AnimationUtils.lerp(fromValue, toValue, fraction)
    }
}
