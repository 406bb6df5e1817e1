/*
 * Hosts the notification settings screen. It fetches AccountSettingsNotificationsViewModel with
 * the default factory and passes the current uiState value to the screen. Channel toggles and
 * multi-option selection go through wrapper objects built around the view model, while
 * single-option selection goes to a bound method reference.
 */
package com.norbenix.figma.compose.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import com.norbenix.figma.compose.accountsettings.notifications.AccountSettingsNotificationsScreen
import com.norbenix.figma.compose.accountsettings.notifications.AccountSettingsNotificationsViewModel

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun AnimatedVisibilityScope.AccountSettingsNotificationsComposable(
    navBackStackEntry: NavBackStackEntry,
    onBackPressed: () -> Unit,
) {
    val viewModel =
        viewModel<AccountSettingsNotificationsViewModel>()

    // The screen gets uiState.value read during this composition rather than the holder itself.
    AccountSettingsNotificationsScreen(
        uiState = viewModel.uiState.value,
        onToggleChannel = AccountSettingsNotificationsChannelPolicyToggle(viewModel),
        onSelectOptionMultiPolicy = AccountSettingsNotificationsMultiOptionSelect(viewModel),
        onSelectOptionSinglePolicy = viewModel::enableSingleOptionPolicy,
        onBackPressed = onBackPressed,
    )
}
