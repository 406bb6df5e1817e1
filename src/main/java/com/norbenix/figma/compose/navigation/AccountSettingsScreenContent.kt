/*
 * Builds the account settings screen for one navigation destination by obtaining an
 * AccountSettingsViewModel through the Android application factory. Each screen event is then
 * wired either to a small callback class that forwards to that view model or to a navigation
 * lambda passed in by the caller. Screen state comes only from the view model's uiState.
 */
package com.norbenix.figma.compose.navigation

import android.app.Application
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import com.norbenix.figma.compose.accountsettings.AccountSettingsScreen
import com.norbenix.figma.compose.accountsettings.AccountSettingsViewModel

@Composable
fun AccountSettingsScreenContent(
    animatedVisibilityScope: AnimatedVisibilityScope,
    backStackEntry: NavBackStackEntry,
    navigateToNotificationSettings: () -> Unit,
    navigateToDeveloperSettings: () -> Unit,
    onBackPressed: () -> Unit,
) {
    // applicationContext is cast to Application because AndroidViewModelFactory.getInstance takes
    // an Application, and viewModel() returns the same instance across recompositions for the
    // current store owner.
    val viewModel = viewModel<AccountSettingsViewModel>(
        factory = ViewModelProvider.AndroidViewModelFactory.getInstance(LocalContext.current.applicationContext as Application)
    )
    // Callbacks wrapped in remember(viewModel) keep one instance across recompositions until the
    // view model changes, while the others are built again on each recomposition.
    AccountSettingsScreen(
        uiState = viewModel.uiState,
        onWorskpaceSelected = AccountSettingsCurrentOrg(viewModel),
        onReportIssueSelected = remember(viewModel) { AccountSettingsIssueReporter(viewModel) },
        onToggleShakeToReportSelected = AccountSettingsShakeToReport(viewModel),
        onNotificationSettingsSelected = navigateToNotificationSettings,
        onLogoutSelected = remember(viewModel) { AccountSettingsLogoutSelected(viewModel) },
        onLogoutConfirmed = remember(viewModel) { AccountSettingsLogout(viewModel) },
        onLogoutDialogDismissed = remember(viewModel) { AccountSettingsLogoutDialogDismissed(viewModel) },
        onDeveloperSettingsSelected = navigateToDeveloperSettings,
        onBackPressed = onBackPressed
    )
}
