/*
 * Exposes the view model's logout call as a no-argument callback, wired as the confirmed-logout
 * handler.
 */
package com.norbenix.figma.compose.navigation

import com.norbenix.figma.compose.accountsettings.AccountSettingsViewModel

internal class AccountSettingsLogout(private val viewModel: AccountSettingsViewModel): () -> Unit {
    override fun invoke() = viewModel.logout()
}
