/*
 * Takes a DpSize and ignores it, so invoking it does nothing.
 */
package com.norbenix.figma.comments.carousel

import androidx.compose.ui.unit.DpSize

internal object EmptyDpSizeAltHandler : (DpSize) -> Unit {
    override fun invoke(p1: DpSize) {}
}
