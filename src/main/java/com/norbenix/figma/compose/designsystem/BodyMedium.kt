/*
 * Medium-weight version of the Body styles, with the same 14sp size, 24sp line height and title
 * and paragraph split.
 */
package com.norbenix.figma.compose.designsystem

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp

object BodyMedium : TypographyType {
    /**
     * Title variant: the line height is centered with no trim, matching the title styles of Body
     * and BodyBold.
     */
    override val title = TextStyle(
        fontWeight = FontWeight.Medium,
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
     * Paragraph variant: it uses the default line-height style, which is the only difference from
     * the title.
     */
    override val paragraph = TextStyle(
        fontWeight = FontWeight.Medium,
        fontFamily = InterFontFamily,
        fontSize = 14.sp,
        lineHeight = 24.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
        lineHeightStyle = LineHeightStyle.Default,
    )
}
