/*
 * Turns a notification channel switch change into a two-argument callback for the notification
 * settings view model.
 */
package com.norbenix.figma.compose.navigation

import com.norbenix.figma.compose.accountsettings.notifications.AccountSettingsNotificationsViewModel
import com.norbenix.figma.settings.notification.models.domain.NotificationSettingModel.ChannelPolicyModel

internal class AccountSettingsNotificationsChannelPolicyToggle(private val viewModel: AccountSettingsNotificationsViewModel): (ChannelPolicyModel, Boolean) -> Unit {
    override fun invoke(
            channelPolicyModel: ChannelPolicyModel,
            checked: Boolean
    ) {
        // The channel policy and its new checked state are passed unchanged, with no filtering of
        // repeated values.
        viewModel.setChannelPolicy(channelPolicyModel, checked)
    }
}
