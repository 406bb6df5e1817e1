package com.norbenix.figma.compose.designsystem

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Static local: changing the value recomposes the whole provided subtree. Outside FigmaTheme,
 * readers get design light colors.
 */
val LocalFigmaColors: ProvidableCompositionLocal<FigmaColors> =
    staticCompositionLocalOf<FigmaColors> { FigmaColorsDesignLight() }

val LocalFigmaTypography: ProvidableCompositionLocal<FigmaTypography> =
    staticCompositionLocalOf<FigmaTypography> { FigmaTypography }

/**
 * Figma custom ui-kit theme
 *
 * @param isDarkTheme define if the theme have dark colors or not, by default the value is {@link
 *   isSystemInDarkTheme}
 * @param isFigJam define if the theme follow the FigJam colors spec, by default the value is {@code
 *   false} which follows the Figma design colors spec
 */
@Composable
fun FigmaTheme(
    isDarkTheme: Boolean = isSystemInDarkTheme(),
    isFigJam: Boolean = false,
    content: @Composable () -> Unit,
) {
    val colors = remember(isDarkTheme) {
        if (isDarkTheme) {
            FigmaColorsDesignDark()
        } else {
            FigmaColorsDesignLight()
        }
    }

    // Both palettes are remembered per isDarkTheme, so flipping isFigJam only switches between
    // them without rebuilding either.
    val figjamColors = remember(isDarkTheme) {
        if (isDarkTheme) {
            FigmaColorsFigjamDark()
        } else {
            FigmaColorsFigjamLight()
        }
    }

    val finalFigmaColors = if (isFigJam) figjamColors else colors

    // Runs on each recomposition, keeping the navigation bar on the chosen palette's bg.
    rememberSystemUiController().setNavigationBarColor(
        color = finalFigmaColors.bg,
    )

    // Copies the enclosing Material shapes, overriding only medium with 8dp corners.
    MaterialTheme(
        shapes = MaterialTheme.shapes.copy(
            medium = RoundedCornerShape(8.dp),
        ),
    ) {
        CompositionLocalProvider(
            LocalFigmaColors provides finalFigmaColors,
            LocalFigmaTypography provides FigmaTypography,
        ) {
            content()
        }
    }
}
