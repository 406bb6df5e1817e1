/*
 * Forwards the shake-to-report toggle's new on/off value to the view model's setShakeToReport as a
 * one-argument callback.
 */
package com.norbenix.figma.compose.navigation

import com.norbenix.figma.compose.accountsettings.AccountSettingsViewModel

internal class AccountSettingsShakeToReport(private val viewModel: AccountSettingsViewModel): (Boolean) -> Unit {
    override fun invoke(newState: Boolean) {
        viewModel.setShakeToReport(newState)
    }
}
