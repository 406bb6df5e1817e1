/*
 * Keeps three composable lambdas as object properties, so they are created once and reused; each
 * shows a single string resource as Text.
 */
package com.norbenix.figma.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norbenix.figma.R

// Shared contents of the restart dialog: confirm button, cancel button and title.
object ComposableSingletonsSettingsDataToUiModelConverterKt {
    /**
     * The RowScope receiver matches a Material button's content slot, which lays its content out
     * in a row.
     */
    internal val restartButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.restart))
    }

    internal val cancelButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.restart_on_local_cancel_action))
    }

    internal val restartDialogTitle: @Composable () -> Unit = {
        Text(stringResource(R.string.restart_on_local_alert_title))
    }
}
