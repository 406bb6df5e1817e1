/*
 * Holds the largest heading style, 20sp Medium Inter on a 32sp line, as a title variant and a
 * paragraph variant that differ only in how the extra line space is placed.
 */
package com.norbenix.figma.compose.designsystem

import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp

object H1 : TypographyType {
    /**
     * With font padding off, the 32sp line height alone sizes each line. Center splits the 12sp
     * surplus into 6sp above and 6sp below the text, with no trimming.
     */
    override val title = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = InterFontFamily,
        lineHeight = 32.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        ),
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None
        )
    )

    override val paragraph = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = InterFontFamily,
        lineHeight = 32.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        ),
        lineHeightStyle = LineHeightStyle.Default
    )
}
