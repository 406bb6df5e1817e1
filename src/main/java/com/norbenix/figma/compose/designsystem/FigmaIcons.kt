package com.norbenix.figma.compose.designsystem

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The vector icons the screens draw, as plain placeholder shapes (one solid shape each, tinted by
 * the caller): a disc for search, a diamond for clear, a left-pointing triangle for the back
 * chevron and an upright bar for the drag grip.
 */
object FigmaIcons {
    val Search: ImageVector = solidIcon("Search", 24f) {
        moveTo(12f, 4f)
        arcTo(8f, 8f, 0f, isMoreThanHalf = true, isPositiveArc = true, x1 = 12f, y1 = 20f)
        arcTo(8f, 8f, 0f, isMoreThanHalf = true, isPositiveArc = true, x1 = 12f, y1 = 4f)
    }

    val Clear: ImageVector = solidIcon("Clear", 24f) {
        moveTo(12f, 5f)
        lineTo(19f, 12f)
        lineTo(12f, 19f)
        lineTo(5f, 12f)
    }

    object Arrow {
        object White {
            val ChevronLeft24: ImageVector = solidIcon("ChevronLeft24", 24f) {
                moveTo(15f, 5f)
                lineTo(15f, 19f)
                lineTo(8f, 12f)
            }
        }
    }

    object IcMisc {
        object Reverse {
            val GripDots36: ImageVector = solidIcon("GripDots36", 36f) {
                moveTo(14f, 8f)
                lineTo(22f, 8f)
                lineTo(22f, 28f)
                lineTo(14f, 28f)
            }
        }
    }
}

private fun solidIcon(name: String, size: Float, shape: PathBuilder.() -> Unit): ImageVector =
    ImageVector.Builder(
        name = name,
        defaultWidth = size.dp,
        defaultHeight = size.dp,
        viewportWidth = size,
        viewportHeight = size,
    ).path(fill = SolidColor(Color.Black)) {
        shape()
        close()
    }.build()
