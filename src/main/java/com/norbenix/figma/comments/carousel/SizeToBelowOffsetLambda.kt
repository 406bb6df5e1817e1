/*
 * Maps a size to an offset just below it: IntSize(200, 48) gives IntOffset(0, 48).
 */
package com.norbenix.figma.comments.carousel

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

internal object SizeToBelowOffsetLambda : (IntSize) -> IntOffset {
    override fun invoke(intSize: IntSize): IntOffset {
        return IntOffset(0, intSize.height)
    }
}
