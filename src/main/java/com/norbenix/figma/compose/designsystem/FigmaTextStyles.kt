package com.norbenix.figma.compose.designsystem

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Text styles named after the design system's style names rather than by role.
 */
object FigmaTextStyles {
    object Display {
        // Editorial display text in Whyte, larger than the marketing body.
        val ED1 = TextStyle(
            fontWeight = FontWeight.Medium,
            fontFamily = WhyteFontFamily,
            fontSize = 24.sp,
            lineHeight = 32.sp,
            platformStyle = PlatformTextStyle(includeFontPadding = false),
        )
    }
}
