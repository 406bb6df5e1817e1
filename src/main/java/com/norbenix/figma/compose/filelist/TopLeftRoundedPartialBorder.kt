/*
 * Paints only the left and top edges of its intrinsic size, joined by a rounded top-left corner,
 * in the given color and draw style.
 */
package com.norbenix.figma.compose.filelist

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.painter.Painter

class TopLeftRoundedPartialBorder(
    override val intrinsicSize: Size,
    private val radius: Float,
    private val color: Color,
    private val style: DrawStyle
) : Painter() {

    // Left edge from the bottom up, rounded top-left corner, then the top edge.
    private val path: Path by lazy {
        Path().apply {
            moveTo(0f, intrinsicSize.height)
            lineTo(0f, radius)
            // Starts at the left point (0, radius) and sweeps 90 degrees clockwise to (radius, 0);
            // with radius 8 it joins (0, 8) to (8, 0).
            arcTo(Rect(0f, 0f, radius * 2f, radius * 2f), -180f, 90f, false)
            lineTo(intrinsicSize.width, 0f)
        }
    }

    /**
     * The path uses intrinsicSize rather than the draw area, so a larger box does not stretch it.
     */
    override fun DrawScope.onDraw() {
        drawPath(
            path = path,
            color = color,
            style = style
        )
    }
}
