package com.norbenix.figma.compose.designsystem.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.unit.Density

/**
 * Specifies the threshold for the target of a swipe operation based on the distance of the swipe.
 * Threshold is specified as a fraction of the total distance between two anchors.
 */
@ExperimentalMaterialApi
interface ThresholdConfig {
    /**
     * Specify the fraction of the distance between two anchors that determines the threshold.
     *
     * @param fromValue the start anchor
     * @param toValue the end anchor
     * @return the threshold, as a fraction between fromValue and toValue.
     */
    fun Density.computeThreshold(
        fromValue: Float,
        toValue: Float
    ): Float
}
