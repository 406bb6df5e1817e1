/*
 * Lets each button style build its Material 3 ButtonColors from the current FigmaTheme palette,
 * which is why buttonColors must be called from a composable. Primary uses the menu background and
 * menu text colours, and Text uses a transparent container with the theme text colour. In both,
 * the disabled colours equal the enabled ones, so a disabled button looks unchanged.
 */
package com.norbenix.figma.compose.designsystem.ui

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.norbenix.figma.compose.designsystem.FigmaTheme

interface ButtonType {
    @Composable
    fun buttonColors(): ButtonColors

    object Primary : ButtonType {
        @Composable
        override fun buttonColors(): ButtonColors = ButtonDefaults.buttonColors(
            containerColor = FigmaTheme.colors.bgMenu,
            contentColor = FigmaTheme.colors.textMenu,
            disabledContainerColor = FigmaTheme.colors.bgMenu,
            disabledContentColor = FigmaTheme.colors.textMenu
        )
    }

    object Text : ButtonType {
        @Composable
        override fun buttonColors(): ButtonColors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = FigmaTheme.colors.text,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = FigmaTheme.colors.text
        )
    }
}
