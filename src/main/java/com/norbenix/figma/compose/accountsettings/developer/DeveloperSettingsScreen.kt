/*
 * Builds the developer settings screen in Compose: a top bar with back navigation and, only when
 * the experiment config enables developer settings, a scrollable column with a server-endpoint
 * section and an "other" section. Everything shown comes from the view model's uiState, and each
 * user action is passed to a view model method reference. The only state held here is the text
 * typed into the local-server dialog. Whether that dialog shows comes from the UI state, not from
 * the dialog itself.
 */
package com.norbenix.figma.compose.accountsettings.developer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.norbenix.figma.R
import com.norbenix.figma.compose.accountsettings.SettingsListHeader
import com.norbenix.figma.compose.accountsettings.SingleSettingsListItem
import com.norbenix.figma.compose.accountsettings.SingleSettingsListItemActionLevel
import com.norbenix.figma.compose.designsystem.ui.UIAlertDialog
import com.norbenix.figma.compose.designsystem.ui.UIDivider
import com.norbenix.figma.compose.designsystem.ui.scaffold.scaffoldContentVerticalPaddings
import com.norbenix.figma.compose.designsystem.ui.text.UITextField
import com.norbenix.figma.compose.designsystem.ui.topbar.TopAppBarUpdateSideEffect
import com.norbenix.figma.compose.designsystem.ui.topbar.UITopAppBarData
import com.norbenix.figma.experimentation.ExperimentConfig

/**
 * The text field starts with this value and returns to it on dismiss, so submitting without
 * editing sends exactly this string.
 */
private const val LOCAL_URL_PLACEHOLDER = "http://devbox.example:8080"

@Composable
fun DeveloperSettingsScreen(
    viewModel: DeveloperSettingsViewModel,
    onBackPressed: () -> Unit
) {
    // The top bar is set before the flag check, so back navigation stays available even when the
    // body is hidden.
    TopAppBarUpdateSideEffect(UITopAppBarData.TopAppBarWithBackNavigationData(
        title = stringResource(R.string.developer_settings),
        onBackClicked = onBackPressed,
    ))

    // With the flag off, the screen body stays empty and only the top bar is shown.
    if(ExperimentConfig.isDeveloperSettingsEnabled()) {
        // These arguments are positional and must follow the order of
        // DeveloperSettingsScreenContent's parameters. Swapping two of the () -> Unit references
        // would still compile but would wire the wrong actions to the buttons.
        DeveloperSettingsScreenContent(
            viewModel.uiState,
            viewModel::restartWithLocalIp,
            viewModel::restartWithLocalIpDialogDismissed,
            viewModel::restartWithLocalIpSelected,
            viewModel::restartOnProd,
            viewModel::restartOnStaging,
            viewModel::triggerCrash
        )
    }
}

@Composable
private fun DeveloperSettingsScreenContent(
    state: DeveloperSettingsUIState,
    onCustomFigDevIpSubmitted: (ip: String) -> Unit,
    onCustomFigDevIpDialogDismissed: () -> Unit,
    onCustomFigDevIpSelected: () -> Unit,
    onRestartOnProdSelected: () -> Unit,
    onRestartOnStagingSelected: () -> Unit,
    onForceCrashSelected: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .scaffoldContentVerticalPaddings()) {
        ChangeServerEndpointSection(
            state,
            onCustomFigDevIpSubmitted,
            onCustomFigDevIpDialogDismissed,
            onCustomFigDevIpSelected,
            onRestartOnProdSelected,
            onRestartOnStagingSelected
        )
        Spacer(Modifier.size(8.dp))
        OtherSection(onForceCrashSelected)
    }
}

@Composable
private fun ChangeServerEndpointSection(
    state: DeveloperSettingsUIState,
    onCustomFigDevIpSubmitted: (ip: String) -> Unit,
    onCustomFigDevIpDialogDismissed: () -> Unit,
    onCustomFigDevIpSelected: () -> Unit,
    onRestartOnProdSelected: () -> Unit,
    onRestartOnStagingSelected: () -> Unit,
) {
    SettingsListHeader(stringResource(R.string.change_server_endpoint_title))
    // A tap only reports the selection. The dialog below appears once the state sets
    // restartOnLocalDialogVisibility to true.
    SingleSettingsListItem(
        text = stringResource(R.string.restart_on_local_dev_server),
        SingleSettingsListItemActionLevel.DANGER,
        onItemClicked = onCustomFigDevIpSelected
    )
    UIDivider(Modifier.padding(horizontal = 16.dp))
    // The label and the click handler branch on the same isStaging flag, so the item always offers
    // the other environment. On staging it reads and acts as production; otherwise it reads and
    // acts as staging.
    val text = if (state.isStaging) { R.string.restart_on_production } else { R.string.restart_on_staging }
    SingleSettingsListItem(
        text = stringResource(text),
        SingleSettingsListItemActionLevel.DANGER,
        onItemClicked =  { if (state.isStaging) { onRestartOnProdSelected() } else { onRestartOnStagingSelected() }  },
    )
    UIDivider(Modifier.padding(horizontal = 16.dp))
    // The dialog is composed on every pass and hidden through its visibility argument, so its
    // remembered text lives as long as this section does.
    RestartOnLocalAlertDialog(
        visibility = state.restartOnLocalDialogVisibility,
        onIpSubmit = onCustomFigDevIpSubmitted,
        onDismiss = onCustomFigDevIpDialogDismissed
    )
}

@Composable
private fun OtherSection(onForceCrashSelected: () -> Unit) {
    SettingsListHeader(stringResource(R.string.other_settings_title))
    SingleSettingsListItem(
        text = stringResource(R.string.force_crash),
        SingleSettingsListItemActionLevel.DANGER,
        onItemClicked =  onForceCrashSelected,
    )
    UIDivider(Modifier.padding(horizontal = 16.dp))
}

@Composable
private fun RestartOnLocalAlertDialog(
    visibility: Boolean,
    onIpSubmit: (ip: String) -> Unit,
    onDismiss: () -> Unit
) {
    // remember keeps the typed text across recompositions. Only dismiss resets it, so after a
    // submit the next opening shows the last submitted text.
    val ipTextFieldValue = remember {
        mutableStateOf(TextFieldValue(LOCAL_URL_PLACEHOLDER))
    }

    // The outside-tap request and the cancel button share this lambda, so both reset the field and
    // notify the view model.
    val dismiss = {
        ipTextFieldValue.value = TextFieldValue(LOCAL_URL_PLACEHOLDER)
        onDismiss()
    }
    UIAlertDialog(
        visible = visibility,
        onDismissRequest = dismiss,
        title = stringResource(R.string.restart_on_local_alert_title),
        content = {
            UITextField(value = ipTextFieldValue.value, onValueChange = {
                ipTextFieldValue.value = it
            })
        },
        primaryButtonText = stringResource(R.string.restart),
        primaryButtonOnClick = {
            onIpSubmit(ipTextFieldValue.value.text)
        },
        secondaryButtonText = stringResource(R.string.restart_on_local_cancel_action),
        secondaryButtonOnClick = dismiss
    )
}
