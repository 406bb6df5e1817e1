package com.norbenix.figma.compose.designsystem.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.norbenix.figma.compose.designsystem.FigmaTheme

/**
 * Identify specific colors associated with a [TextFieldButtonStyle] for each of its particular states
 * @param iconColor Color of the icon for the [TextFieldButtonStyle]
 * @param iconColorDisabled Color of the icon for [TextFieldButtonStyle] when in a disabled state
 * @param iconColorSelected Color of the icon for [TextFieldButtonStyle] when in a selected state
 * @param backgroundColor Color of the background for the [TextFieldButtonStyle]
 * @param backgroundColorDisabled Color of the background for [TextFieldButtonStyle] when in a disabled state
 * @param backgroundColorSelected Color of the background for [TextFieldButtonStyle] when in a selected state
 * @param borderColor Color of the border for the [TextFieldButtonStyle]
 */
public data class TextFieldButtonColors(
    val iconColor: Color,
    val iconColorDisabled: Color = iconColor,
    val iconColorSelected: Color = iconColor,
    val backgroundColor: Color,
    val backgroundColorDisabled: Color = backgroundColor,
    val backgroundColorSelected: Color = backgroundColor,
    val borderColor: Color,
) {
    /**
     * Disabled and selected colors default to the base icon and background colors when they are
     * not passed.
     */
    public companion object {
        /**
         * This must be called from composition because it reads FigmaTheme.colors.
         */
        @Composable
        public fun default(): TextFieldButtonColors {
            // The disabled background equals the normal background, so only the icon color marks
            // the disabled state. The transparent border draws nothing visible.
            return TextFieldButtonColors(
                iconColor = FigmaTheme.colors.icon,
                iconColorDisabled = FigmaTheme.colors.iconTertiary,
                iconColorSelected = FigmaTheme.colors.iconOnselected,
                backgroundColor = FigmaTheme.colors.bgSecondary,
                backgroundColorDisabled = FigmaTheme.colors.bgSecondary,
                backgroundColorSelected = FigmaTheme.colors.bgSelected,
                borderColor = Color.Transparent,
            )
        }
    }
}
