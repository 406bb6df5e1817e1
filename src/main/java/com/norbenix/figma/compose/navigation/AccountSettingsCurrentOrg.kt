/*
 * Adapts an Organization pick into a plain function value by forwarding it to the view model's
 * setCurrentOrg.
 */
package com.norbenix.figma.compose.navigation

import com.norbenix.figma.compose.accountsettings.AccountSettingsViewModel
import com.norbenix.figma.model.Organization

internal class AccountSettingsCurrentOrg(private val viewModel: AccountSettingsViewModel) : (Organization) -> Unit  {
    override fun invoke(org: Organization) = viewModel.setCurrentOrg(org)
}
