/*
 * Draws a themed top bar with an optional action button at each end and a title with an optional
 * decorator in the middle. Empty action slots get a fixed-size placeholder so the row keeps its
 * three-part layout. In light theme only, it adds a bottom divider and paints the system bars with
 * the bar's background colour.
 */
package com.norbenix.figma.compose.viewer

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Horizontal padding is 4dp and vertical padding is 8dp.
 */
private val PADDING = PaddingValues(4.dp, 8.dp)

@Deprecated("Use UITopAppBar")
@ExperimentalAnimationApi
@ExperimentalMaterialApi
@Composable
fun TopActionBar(
    actions: Pair<ActionBarAction?, ActionBarAction?>,
    title: String,
    modifier: Modifier = Modifier,
    forceDarkTheme: Boolean = false,
    titleDecorator: @Composable (() -> Unit)? = null
) {
    // forceDarkTheme can only switch dark on, never force light while the system is dark.
    val darkTheme = isSystemInDarkTheme() || forceDarkTheme
    val systemUiController = rememberSystemUiController()

    FigmaTheme(darkTheme) {
        Box(modifier.background(FigmaTheme.colors.bg)) {
            Column {

                Row(
                    Modifier
                        .padding(PADDING)
                        .fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically
                ) {

                    // When an action is null, a placeholder fills its slot, so SpaceBetween still
                    // has three children and keeps the title between the two ends.
                    actions.first?.let {
                        SimpleActionImageButton(action = it)
                    } ?: TopActionPlaceholder()

                    Row(
                        Modifier.padding(horizontal = 8.dp),
                        Arrangement.spacedBy(8.dp),
                        Alignment.CenterVertically
                    ) {
                        // The decorator sits to the left of the title, 8dp apart.
                        titleDecorator?.invoke()
                        Text(title, color = FigmaTheme.colors.text, style = FigmaTheme.typography.h2.title)
                    }

                    actions.second?.let {
                        SimpleActionImageButton(action = it)
                    } ?: TopActionPlaceholder()
                }

                // The system bar colour is set during composition, so it is reapplied on every
                // recomposition in light theme and left untouched in dark theme.
                if (darkTheme.not()) {
                    TabRowDefaults.Divider(thickness = 1.dp, color = FigmaTheme.colors.border)

                    systemUiController.setSystemBarsColor(
                        color = FigmaTheme.colors.bg
                    )
                }
            }
        }
    }
}

@Composable
private fun TopActionPlaceholder(modifier: Modifier = Modifier) {
    // An empty 48dp square that only reserves space.
    Box(modifier.size(48.dp))
}
