/*
 * Defines the normal-weight Inter body styles at 14sp with a 24sp line height, in a title and a
 * paragraph variant.
 */
package com.norbenix.figma.compose.designsystem

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp

object Body : TypographyType {
    /**
     * Centers each line within its 24sp height and trims nothing, so the space above the first
     * line and below the last is kept.
     */
    override val title = TextStyle(
        fontWeight = FontWeight.Normal,
        fontFamily = InterFontFamily,
        fontSize = 14.sp,
        lineHeight = 24.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None,
        ),
    )

    /**
     * Differs from title only in using LineHeightStyle.Default, which places the extra line height
     * in Compose's default way.
     */
    override val paragraph = TextStyle(
        fontWeight = FontWeight.Normal,
        fontFamily = InterFontFamily,
        fontSize = 14.sp,
        lineHeight = 24.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
        lineHeightStyle = LineHeightStyle.Default,
    )
}
