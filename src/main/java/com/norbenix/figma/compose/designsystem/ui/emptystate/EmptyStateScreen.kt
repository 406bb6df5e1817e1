/*
 * Stacks an image, a title and a description in a column, centred horizontally with 8dp between
 * each, for screens with nothing to list. The image has no content description and is fixed at
 * 100dp tall. The title uses the h2 style in the main text colour, and the description uses the
 * body style in the secondary colour.
 */
package com.norbenix.figma.compose.designsystem.ui.emptystate

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norbenix.figma.compose.designsystem.FigmaTheme

/**
 * An image above a centred title and description, for a list with nothing to show.
 */
@Composable
fun EmptyStateScreen(
    modifier: Modifier = Modifier,
    title: String,
    imageIcon: Painter,
    description: String,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = imageIcon,
            contentDescription = null,
            modifier = Modifier.height(100.dp),
        )
        Text(
            text = title,
            color = FigmaTheme.colors.text,
            textAlign = TextAlign.Center,
            style = FigmaTheme.typography.h2.title,
        )
        // Both texts are centre-aligned, so wrapped lines stay centred under the image.
        Text(
            text = description,
            color = FigmaTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = FigmaTheme.typography.body.title,
        )
    }
}
