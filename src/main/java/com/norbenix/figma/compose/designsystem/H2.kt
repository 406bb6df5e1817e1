/*
 * Holds the second heading level, 16sp Medium Inter on a 24sp line, as a title variant with
 * centered line spacing and a paragraph variant that uses the default line-height style.
 */
package com.norbenix.figma.compose.designsystem

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp

object H2 : TypographyType {
    /**
     * With font padding off, the 24sp line height sets the box. Centering splits the 8sp surplus
     * into 4sp above and 4sp below the glyphs.
     */
    override val title = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = InterFontFamily,
        lineHeight = 24.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        ),
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None
        )
    )

    override val paragraph = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = InterFontFamily,
        lineHeight = 24.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        ),
        lineHeightStyle = LineHeightStyle.Default
    )
}
