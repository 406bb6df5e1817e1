package com.norbenix.figma.compose.designsystem.ui

import androidx.compose.material.ExperimentalMaterialApi

/**
 * Holds information of the current swipe progress.
 *
 * @param from The origin anchor.
 * @param to The target anchor.
 * @param fraction The fraction that the current position represents between [from] and [to].
 */
@ExperimentalMaterialApi
class SwipeProgress<T>(
    val from: T,
    val to: T,
    val fraction: Float
) {
    /**
     * Equality compares from, to and fraction. The type argument is not checked because it is
     * erased at runtime.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SwipeProgress<*>) return false

        if (from != other.from) return false
        if (to != other.to) return false
        return fraction == other.fraction
    }

    override fun hashCode(): Int {
        // A null anchor hashes to 0, so two null anchors agree with equals.
        var result = from?.hashCode() ?: 0
        result = 31 * result + (to?.hashCode() ?: 0)
        result = 31 * result + fraction.hashCode()
        return result
    }

    override fun toString(): String {
        return "SwipeProgress(from=$from, to=$to, fraction=$fraction)"
    }
}
