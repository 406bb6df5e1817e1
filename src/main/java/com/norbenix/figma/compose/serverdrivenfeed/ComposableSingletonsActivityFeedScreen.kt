package com.norbenix.figma.compose.serverdrivenfeed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.FigmaTheme

// Composable lambda for the `TextButton` trailing content; cached in a singleton to keep stable identity.
val markAllAsReadLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.mark_all_as_read),
        color = FigmaTheme.colors.textBrand,
        style = FigmaTheme.typography.bodyMedium.title,
    )
}
