/*
 * Exposes the view model's triggerIssueReporter call as a no-argument callback for the settings
 * screen.
 */
package com.norbenix.figma.compose.navigation

import com.norbenix.figma.compose.accountsettings.AccountSettingsViewModel

internal class AccountSettingsIssueReporter(private val viewModel: AccountSettingsViewModel): () -> Unit {
    override fun invoke() {
        viewModel.triggerIssueReporter()
    }
}
