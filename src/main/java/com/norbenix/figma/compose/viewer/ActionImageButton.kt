/*
 * Renders an action-bar entry as a 48dp icon button with a 24dp icon tinted by the theme icon
 * color. ActionImageButton picks the variant: a plain button when the action has no toggled
 * drawable, otherwise a toggle button that keeps the displayed icon and content description in
 * remembered state across recompositions. Both variants call the action's onClick on every tap,
 * wrapped in the HapticsUtil feedback call when shouldVibrate is set.
 */
package com.norbenix.figma.compose.viewer

import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbenix.figma.compose.designsystem.FigmaTheme
import com.norbenix.figma.util.HapticsUtil

@ExperimentalMaterialApi
@Composable
fun ActionImageButton(
    action: ActionBarAction,
    modifier: Modifier = Modifier
) {
    // Only toggledDrawable decides the variant, so an action with just a toggledDescription still
    // gets the plain button and its description never changes.
    if (action.toggledDrawable == null) {
        SimpleActionImageButton(action,modifier)
    } else {
        ActionImageToggleButton(action,modifier)
    }
}

@ExperimentalMaterialApi
@Composable
fun SimpleActionImageButton(action: ActionBarAction, modifier: Modifier = Modifier) {
    val haptic = LocalHapticFeedback.current
    // Icon and description are read straight from the action on each composition, so this variant
    // holds no state of its own.
    IconButton(onClick = {
        if (action.shouldVibrate) {
            with(HapticsUtil) { haptic.performHapticFeedbackWithAction {
                action.onClick()
            } }
        } else action.onClick()
    }, modifier = modifier.size(48.dp)) {
        Icon(
            painter = painterResource(action.drawable),
            contentDescription = stringResource(action.description),
            modifier = Modifier.size(24.dp),
            tint = FigmaTheme.colors.icon
        )
    }
}

@ExperimentalMaterialApi
@Composable
fun ActionImageToggleButton(action: ActionBarAction, modifier: Modifier = Modifier) {
    val haptic = LocalHapticFeedback.current
    val defaultIconPainter = painterResource(action.drawable)
    val toggledIconPainter = action.toggledDrawable?.let { painterResource(it) }
    // The state starts at the default painter, and each click compares against it: the first click
    // shows the toggled icon and the second restores the default.
    val iconPainterState = remember { mutableStateOf(defaultIconPainter) }
    val defaultContentDescription = stringResource(action.description)
    // When toggledDescription is null, the description stays at its default while the icon still
    // toggles.
    val toggledDescription = action.toggledDescription?.let { stringResource(it) }
    val contentDescriptionState = remember { mutableStateOf(defaultContentDescription) }
    // Each click swaps icon and description between their default and toggled values
    val onClickWrapper = {
        toggledIconPainter?.let {
            iconPainterState.value = if (iconPainterState.value != defaultIconPainter) {
                defaultIconPainter
            } else it
        }
        toggledDescription?.let {
            contentDescriptionState.value =
                if (contentDescriptionState.value != defaultContentDescription) {
                    defaultContentDescription
                } else it
        }
        if (action.shouldVibrate) {
            with(HapticsUtil) { haptic.performHapticFeedbackWithAction {
                action.onClick()
            } }
        } else action.onClick()
    }

    IconButton(
        onClick = remember(onClickWrapper) { { onClickWrapper() } },
        modifier = modifier.size(48.dp)
    ) {
        Icon(
            painter = iconPainterState.value,
            contentDescription = contentDescriptionState.value,
            modifier = Modifier.size(24.dp),
            tint = FigmaTheme.colors.icon
        )
    }
}
