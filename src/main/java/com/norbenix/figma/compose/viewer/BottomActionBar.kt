/*
 * Draws a themed bottom bar with one ActionImageButton per action, in list order. The system
 * dark-mode flag is read once and used both to pick the FigmaTheme palette and to decide whether a
 * top divider is drawn. Button spacing depends on how many actions there are.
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
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.norbenix.figma.compose.designsystem.FigmaTheme

import kotlinx.collections.immutable.ImmutableList

/**
 * Largest action count still laid out with SpaceEvenly; four or more actions switch to
 * SpaceAround.
 */
private const val HORIZONTAL_ARRANGEMENT_THRESHOLD = 3

/**
 * Applies only to the row: 6 dp above, 3 dp below, none at the sides.
 */
private val BOTTOM_PADDING = PaddingValues(top = 6.dp, bottom = 3.dp)

@Composable
@ExperimentalAnimationApi
@ExperimentalMaterialApi
fun BottomActionBar(
    actions: ImmutableList<ActionBarAction>,
    modifier: Modifier = Modifier
) {
    // For example, 3 actions give SpaceEvenly, with equal gaps including both edges, while 5 give
    // SpaceAround, where the edge gaps are half the inner ones.
    val horizontalArrangement = if (actions.size <= HORIZONTAL_ARRANGEMENT_THRESHOLD) {
        Arrangement.SpaceEvenly
    } else {
        Arrangement.SpaceAround
    }
    val isDarkTheme = isSystemInDarkTheme()
    FigmaTheme(isDarkTheme = isDarkTheme) {
        Box(
            modifier = modifier
                .background(FigmaTheme.colors.bg),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The divider is shown only in light mode.
                if (!isDarkTheme) {
                    TabRowDefaults.Divider(
                        color = FigmaTheme.colors.border,
                        thickness = 1.dp
                    )
                }
                // fillMaxWidth gives the arrangement spare width to spread the buttons across the
                // bar.
                Row(
                    modifier = Modifier
                        .padding(BOTTOM_PADDING)
                        .fillMaxWidth(),
                    horizontalArrangement = horizontalArrangement,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    actions.forEach {
                        ActionImageButton(action = it)
                    }
                }
            }
        }
    }
}
