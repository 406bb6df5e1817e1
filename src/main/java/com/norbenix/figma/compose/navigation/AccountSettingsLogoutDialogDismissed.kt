/*
 * Forwards a logout-dialog dismissal to the view model's logoutDialogDismissed as a no-argument
 * callback for the settings screen.
 */
package com.norbenix.figma.compose.navigation

import com.norbenix.figma.compose.accountsettings.AccountSettingsViewModel

internal class AccountSettingsLogoutDialogDismissed(private val viewModel: AccountSettingsViewModel): () -> Unit {
    override fun invoke() = viewModel.logoutDialogDismissed()
}
