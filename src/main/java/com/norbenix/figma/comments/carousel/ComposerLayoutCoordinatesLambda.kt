/*
 * Stores the composer's measured height and the top edge of its bounds into state that other code
 * can read, converting both from pixels to Dp with the given density.
 */
package com.norbenix.figma.comments.carousel

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class ComposerLayoutCoordinatesLambda(
    private val density: Density,
    private val textComposerHeight: MutableState<Dp>,
    private val textComposerTopBoundY: MutableState<Dp>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        this@ComposerLayoutCoordinatesLambda.textComposerHeight.value =
            with(this@ComposerLayoutCoordinatesLambda.density) {
                // Converting pixels to Dp divides by density, so a composer 300 px tall at density
                // 2.0 stores 150.dp.
                layoutCoordinates.size.height.toDp()
            }
        this@ComposerLayoutCoordinatesLambda.textComposerTopBoundY.value =
            with(this@ComposerLayoutCoordinatesLambda.density) {
                // boundsInRoot measures from the root layout, not from the screen.
                layoutCoordinates.boundsInRoot().top.toDp()
            }
    }
}
