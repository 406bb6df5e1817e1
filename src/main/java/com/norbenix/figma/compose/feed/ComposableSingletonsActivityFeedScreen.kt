/*
 * Holds a composable label, for use in a row, that shows the mark-all-as-read string in the
 * theme's brand text colour and body-medium title style.
 */
package com.norbenix.figma.compose.feed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.FigmaTheme

internal object ComposableSingletonsActivityFeedScreen {
    /**
     * As a val on an object, this one lambda instance is reused wherever the label appears.
     */
    val markAllAsReadLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.mark_all_as_read),
            color = FigmaTheme.colors.textBrand,
            style = FigmaTheme.typography.bodyMedium.title
        )
    }
}
