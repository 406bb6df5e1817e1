/*
 * Defines the medium-weight counterpart of the marketing body type: Whyte at 18sp with a 24sp line
 * height and platform font padding turned off. Its title and paragraph differ only in how text is
 * placed within each line.
 */
package com.norbenix.figma.compose.designsystem

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp

object MarketingBodyMedium : TypographyType {
    /**
     * The text is centered vertically in each 24sp line, and no spacing is trimmed at the first or
     * last line.
     */
    override val title = TextStyle(
        fontWeight = FontWeight.Medium,
        fontFamily = WhyteFontFamily,
        fontSize = 18.sp,
        lineHeight = 24.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None,
        ),
    )
    /**
     * Uses the library's default line-height style instead of the centered, untrimmed placement
     * used by the title.
     */
    override val paragraph = TextStyle(
        fontWeight = FontWeight.Medium,
        fontFamily = WhyteFontFamily,
        fontSize = 18.sp,
        lineHeight = 24.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
        lineHeightStyle = LineHeightStyle.Default,
    )
}
