/*
 * Renders the account settings page as one scrolling column built only from an
 * AccountSettingsUIState and callbacks, keeping no state of its own beyond the scroll position.
 * The sections are an optional profile header, the organization list, the general options, an
 * optional debug section and the logout dialog. Every click is forwarded to a callback, so nothing
 * on screen changes until the caller supplies a new uiState, such as a changed
 * logoutDialogVisibility.
 */
package com.norbenix.figma.compose.accountsettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbenix.figma.R
import com.norbenix.figma.compose.designsystem.ui.UIAlertDialog
import com.norbenix.figma.compose.designsystem.ui.UIDivider
import com.norbenix.figma.compose.designsystem.ui.scaffold.scaffoldContentVerticalPaddings
import com.norbenix.figma.compose.designsystem.ui.topbar.TopAppBarUpdateSideEffect
import com.norbenix.figma.compose.designsystem.ui.topbar.UITopAppBarData
import com.norbenix.figma.model.Organization

@Composable
fun AccountSettingsScreen(
    uiState: AccountSettingsUIState,
    onWorskpaceSelected: (Organization) -> Unit,
    onReportIssueSelected: () -> Unit,
    onToggleShakeToReportSelected: (Boolean) -> Unit,
    onNotificationSettingsSelected: () -> Unit,
    onLogoutSelected: () -> Unit,
    onLogoutConfirmed: () -> Unit,
    onLogoutDialogDismissed: () -> Unit,
    onDeveloperSettingsSelected: () -> Unit,
    onBackPressed: () -> Unit
) {
    val title = stringResource(R.string.account)
    // Hands the title and onBackPressed to the top bar, so the bar's back button uses the same
    // callback that runs after an organization is picked.
    TopAppBarUpdateSideEffect(
        UITopAppBarData.TopAppBarWithBackNavigationData(
            title,
            onBackClicked = onBackPressed
        )
    )

    // rememberScrollState keeps the scroll position across recompositions, and bottom padding is
    // left out of the scaffold paddings.
    val modifier = Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())
        .scaffoldContentVerticalPaddings(includeBottomPadding = false)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val user = uiState.user
        // The profile row and its spacer are shown only when a user is present.
        if (user != null) {
            UserProfileSettingsListItem(
                userName = user.name,
                userId = user.id,
                userEmail = user.email,
                userImageUrl = user.imageUrl
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        val headerText = stringResource(R.string.teams_and_orgs)
        SettingsListHeader(headerText)
        uiState.userOrganizations.forEach { organization ->
            OrgSettingsListItem(
                orgName = organization.name,
                orgImageModel = if (organization.id == null && organization.imageUrl == null) {
                    R.drawable.ic_external_teams
                } else {
                    organization.imageUrl
                },
                showGuestTag = organization.isGuest,
                isSelected = organization.id == uiState.currentOrganization?.id,
                onItemClicked = {
                    onWorskpaceSelected(
                        organization
                    )
                    onBackPressed()
                }
            )
            // last() runs only inside forEach, so the list is non-empty here. The match is by id,
            // so any organization sharing the last one's id (for example several null ids) also
            // gets no divider.
            val isLastElement = uiState.userOrganizations.last().id == organization.id
            if (!isLastElement) {
                UIDivider(
                    Modifier.padding(start = 16.dp)
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        val generalHeaderText = stringResource(R.string.general)
        SettingsListHeader(generalHeaderText)
        // The notification row and its divider appear together only when the flag is set.
        if (uiState.showPushNotificationsOptions) {
            SingleSettingsListItem(
                text = stringResource(R.string.notification_settings_text),
                rowAction = SettingsListItemAction.ARROW,
                onItemClicked = onNotificationSettingsSelected
            )
            UIDivider(
                Modifier.padding(start = 16.dp)
            )
        }
        SingleSettingsListItem(
            text = stringResource(R.string.report_issue),
            onItemClicked = onReportIssueSelected
        )
        UIDivider(
            Modifier.padding(start = 16.dp)
        )
        ToggleSettingsListItem(
            text = stringResource(R.string.instabug_setting_shake),
            isSelected = uiState.isShakeToReportOn,
            onItemClicked = remember(onToggleShakeToReportSelected) { { onToggleShakeToReportSelected(it) } }
        )
        UIDivider(
            Modifier.padding(start = 16.dp)
        )
        // This only reports the tap; the confirmation dialog below opens once the caller sets
        // logoutDialogVisibility.
        SingleSettingsListItem(
            text = stringResource(R.string.log_out),
            onItemClicked = onLogoutSelected
        )
        if (uiState.showDebugOptions) {
            Spacer(modifier = Modifier.height(8.dp))
            val debugOptionsHeaderText = stringResource(R.string.debug_options)
            SettingsListHeader(debugOptionsHeaderText)
            SingleSettingsListItem(
                text = stringResource(R.string.developer_settings),
                rowAction = SettingsListItemAction.ARROW,
                onItemClicked = onDeveloperSettingsSelected
            )
        }
        LogoutAlertDialog(
            uiState.logoutDialogVisibility,
            onLogoutConfirmed,
            onLogoutDialogDismissed
        )
    }
}

/**
 * Both the dismiss request and the secondary button call onDismiss, so cancelling and closing the
 * dialog behave the same. Only the primary button confirms the logout.
 */
@Composable
private fun LogoutAlertDialog(
    visible: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    UIAlertDialog(
        visible = visible,
        onDismissRequest = onDismiss,
        title = stringResource(R.string.log_out),
        message = stringResource(R.string.log_out_alert_message),
        primaryButtonText = stringResource(R.string.log_out),
        primaryButtonOnClick = onConfirm,
        secondaryButtonText = stringResource(R.string.restart_on_local_cancel_action),
        secondaryButtonOnClick = onDismiss
    )
}
