/*
 * Keeps three themed Text lambdas as single shared instances, so every read of a field returns the
 * same lambda object. The first two are plain composable content, used as a title and a centred
 * body. The third runs with a RowScope receiver, which suits a Row-based content slot.
 */
package com.norbenix.figma.compose.mirror

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.FigmaTheme

internal object ComposableSingletonsMirrorTabScreenKt {
    @JvmField
    val selectFrameTitle = @Composable {
        Text(
            stringResource(R.string.select_frame_caption_title),
            color = FigmaTheme.colors.text,
            style = FigmaTheme.typography.h2.title
        )
    }

    @JvmField
    val selectFrameBody = @Composable {
        // The secondary colour and centred alignment set the body apart from the title above it.
        Text(
            stringResource(R.string.select_frame_caption_body),
            color = FigmaTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = FigmaTheme.typography.body.title
        )
    }

    /**
     * The RowScope receiver means this label can only be invoked inside a row scope. It adds 10dp
     * of horizontal padding on each side and uses the on-brand text colour.
     */
    @JvmField
    val beginMirroringLabel: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.begin_mirroring),
            modifier = Modifier.padding(horizontal = 10.dp),
            color = FigmaTheme.colors.textOnbrand,
            style = FigmaTheme.typography.bodyMedium.title
        )
    }
}
