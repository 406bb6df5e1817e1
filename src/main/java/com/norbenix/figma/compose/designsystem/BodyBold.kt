/*
 * Bold version of the Body styles; size, line height, font padding and line-height placement match
 * Body, and only the weight differs.
 */
package com.norbenix.figma.compose.designsystem

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp

object BodyBold : TypographyType {
    /**
     * Centering without trimming keeps single-line bold labels vertically balanced inside the full
     * 24sp line.
     */
    override val title = TextStyle(
        fontWeight = FontWeight.Bold,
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
     * Default line-height placement applies to multi-line bold text, and excluding font padding
     * keeps the height set by lineHeight.
     */
    override val paragraph = TextStyle(
        fontWeight = FontWeight.Bold,
        fontFamily = InterFontFamily,
        fontSize = 14.sp,
        lineHeight = 24.sp,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
        lineHeightStyle = LineHeightStyle.Default,
    )
}
