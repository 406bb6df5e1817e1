/*
 * Gives an offset that sits right under the measured box: x is 0, the width is ignored, and y
 * equals the height.
 */
package com.norbenix.figma.comments.carousel

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

internal object SizeToBelowOffsetSecondLambda : (IntSize) -> IntOffset {
    override fun invoke(intSize: IntSize): IntOffset {
        return IntOffset(0, intSize.height)
    }
}
