/*
 * Forwards the logout menu choice to the view model's logoutSelected as a no-argument callback.
 */
package com.norbenix.figma.compose.navigation

import com.norbenix.figma.compose.accountsettings.AccountSettingsViewModel

internal class AccountSettingsLogoutSelected(private val viewModel: AccountSettingsViewModel): () -> Unit {
    override fun invoke() = viewModel.logoutSelected()
}
