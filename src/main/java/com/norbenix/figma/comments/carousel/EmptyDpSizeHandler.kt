/*
 * Receives a DpSize and does nothing with it when it is called.
 */
package com.norbenix.figma.comments.carousel

import androidx.compose.ui.unit.DpSize

internal object EmptyDpSizeHandler : (DpSize) -> Unit {
    override fun invoke(p1: DpSize) {}
}
