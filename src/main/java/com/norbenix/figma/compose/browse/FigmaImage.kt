/*
 * Wraps Material's Icon so a drawable resource id is drawn with a tint the caller chooses. The
 * content description, including null, and the modifier go to Icon unchanged.
 */
package com.norbenix.figma.compose.browse

import androidx.annotation.DrawableRes
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/**
 * Draws a drawable resource tinted with [tint].
 */
@Composable
fun FigmaImage(
    @DrawableRes imageDrawable: Int,
    contentDescription: String?,
    tint: Color,
    modifier: Modifier = Modifier,
) {
    Icon(
        painter = painterResource(id = imageDrawable),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint,
    )
}
