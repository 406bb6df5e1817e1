/*
 * Provides composable factories for the text field's button styles, each pairing a drawable icon
 * with colors. Because the colors are read from FigmaTheme, every factory must be called inside a
 * composition. Send and cancel set their own colors, and the other styles use the default colors
 * unchanged.
 */
package com.norbenix.figma.compose.designsystem.ui.text

import androidx.compose.runtime.Composable

import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.FigmaTheme

object TextFieldButtonStyles {
    /**
     * Starts from the default colors and replaces only the icon and background with brand colors,
     * so any other default values stay as they are.
     */
    @Composable
    fun send() = TextFieldButtonStyle(
        iconResource = R.drawable.ic_send,
        colors = TextFieldButtonColors.default().copy(
            iconColor = FigmaTheme.colors.iconOnbrand,
            backgroundColor = FigmaTheme.colors.bgBrand
        )
    )

    /**
     * Builds its colors from scratch rather than from the default, and sets the border color
     * explicitly along with the icon and background.
     */
    @Composable
    fun cancel() = TextFieldButtonStyle(
        iconResource = R.drawable.ic_close,
        colors = TextFieldButtonColors(
            iconColor = FigmaTheme.colors.icon,
            backgroundColor = FigmaTheme.colors.bg,
            borderColor = FigmaTheme.colors.border
        )
    )
    @Composable
    fun mention() = TextFieldButtonStyle(
        iconResource = R.drawable.ic_mention,
        colors = TextFieldButtonColors.default()
    )
    @Composable
    fun typography() = TextFieldButtonStyle(
        iconResource = R.drawable.ic_editing,
        colors = TextFieldButtonColors.default()
    )
    @Composable
    fun hyperlink() = TextFieldButtonStyle(
        iconResource = R.drawable.ic_copy_link,
        colors = TextFieldButtonColors.default()
    )
    @Composable
    fun boldText() = TextFieldButtonStyle(
        iconResource = R.drawable.ic_bold,
        colors = TextFieldButtonColors.default()
    )
    @Composable
    fun italicizeText() = TextFieldButtonStyle(
        iconResource = R.drawable.ic_italic,
        colors = TextFieldButtonColors.default()
    )
    @Composable
    fun strikethroughText() = TextFieldButtonStyle(
        iconResource = R.drawable.ic_strikethrough,
        colors = TextFieldButtonColors.default()
    )
    @Composable
    fun bulletedList() = TextFieldButtonStyle(
        iconResource = R.drawable.ic_bullet,
        colors = TextFieldButtonColors.default()
    )
    @Composable
    fun numberedList() = TextFieldButtonStyle(
        iconResource = R.drawable.ic_number,
        colors = TextFieldButtonColors.default()
    )
}
