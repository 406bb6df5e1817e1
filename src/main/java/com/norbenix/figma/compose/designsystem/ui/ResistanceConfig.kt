package com.norbenix.figma.compose.designsystem.ui

import kotlin.math.PI
import kotlin.math.sin

/**
 * Indicates the resistance or elasticity factor to apply to the swipeable when the user has
 * dragged the swipeable past the bounds.
 *
 * `basis` refers to the reference used to calculate the resistance.
 */
data class ResistanceConfig(
    val basis: Float,
    val factorAtMin: Float = 10f,
    val factorAtMax: Float = 10f,
) {
    /**
     * returns the resistance given the overflow of the swipeable
     * @param overflow positive Float if swipeable has been dragged past its max bounds.
     * Negative Float if swipeable has been dragged past its min bounds.
     */
    public fun computeResistance(overflow: Float): Float {
        // An overflow of exactly zero uses factorAtMax.
        val factor = if (overflow < 0f) factorAtMin else factorAtMax

        // avoid dividing by 0
        if (factor == 0f) return 0f

        // Represents where overflow lies on the sine curve.
        // Sine input is clamped between -1 and 1, to guarantee reasonable resistance.
        val sineInput = (overflow / basis).coerceIn(-1f, 1f)

        // The sign follows overflow, and the magnitude never exceeds basis / factor. For example,
        // with basis 100, factor 10 and overflow 50, sin(PI/4) ≈ 0.707 gives about 7.07.
        return (basis / factor) * sin(sineInput * PI.toFloat() / 2)
    }
}
