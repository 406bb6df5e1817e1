/*
 * Colors and typography come from composition locals, so they can only be read during composition;
 * spacing is a fixed object.
 */
package com.norbenix.figma.compose.designsystem

import androidx.compose.runtime.Composable

object FigmaTheme {
    val colors: FigmaColors
        @Composable
        get() = LocalFigmaColors.current

    val typography: FigmaTypography
        @Composable
        get() = LocalFigmaTypography.current

    /**
     * Not composable, because no composition local supplies it.
     */
    val spacing: FigmaSpacing
        get() = FigmaSpacing
}
