/*
 * Packs a multi-option notification choice into a three-argument callback: the channel policy, the
 * multi-option policy being changed and the newly chosen option all go unchanged to the view
 * model's selectMultiOptionPolicy.
 */
package com.norbenix.figma.compose.navigation

import com.norbenix.figma.compose.accountsettings.notifications.AccountSettingsNotificationsViewModel
import com.norbenix.figma.settings.notification.models.domain.NotificationSettingModel.ChannelPolicyModel
import com.norbenix.figma.settings.notification.models.domain.NotificationSettingModel.NotificationPolicyModel.MultiOptionPolicyModel
import com.norbenix.figma.settings.notification.models.network.PolicyOptionData

internal class AccountSettingsNotificationsMultiOptionSelect(private val viewModel: AccountSettingsNotificationsViewModel): (ChannelPolicyModel, MultiOptionPolicyModel, PolicyOptionData) -> Unit {
    override fun invoke(
            channelPolicyModel: ChannelPolicyModel,
            policyModel: MultiOptionPolicyModel,
            newOption: PolicyOptionData
    ) {
        // This class makes no check that newOption is one of policyModel's options before
        // forwarding it.
        viewModel.selectMultiOptionPolicy(channelPolicyModel, policyModel, newOption)
    }
}
