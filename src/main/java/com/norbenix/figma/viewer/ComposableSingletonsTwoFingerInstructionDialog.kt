package com.norbenix.figma.viewer

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.FigmaTheme

// Acknowledge button label of the two-finger instruction dialog.
internal val acknowledgeButtonLabel: @Composable() (BoxWithConstraintsScope.() -> Unit) =
    {
        Text(
            text = stringResource(R.string.acknowledge_nux_alert_action),
            style = FigmaTheme.typography.inter16SemiBold,
            color = FigmaTheme.colors.textOnbrand
        )
    }

// Full-size box that centers the acknowledge button label.
internal val acknowledgeButtonContent: @Composable() (() -> Unit) =
    {
        BoxWithConstraints(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
            content = acknowledgeButtonLabel
        )
    }
