/*
 * Holds the small label style, 10sp Medium Inter on a 24sp line, in the same title and paragraph
 * pair that the heading objects provide.
 */
package com.norbenix.figma.compose.designsystem

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp

object Label : TypographyType {
    /**
     * The line is more than twice the font size, so centering with Trim.None leaves 7sp above and
     * 7sp below each 10sp line. The paragraph variant places that space by LineHeightStyle.Default
     * instead.
     */
    override val title = TextStyle(
        fontSize = 10.sp,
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
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = InterFontFamily,
        lineHeight = 24.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        ),
        lineHeightStyle = LineHeightStyle.Default
    )
}
