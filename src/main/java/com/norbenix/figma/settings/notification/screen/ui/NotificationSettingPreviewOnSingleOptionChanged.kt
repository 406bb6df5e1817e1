/*
 * A do-nothing callback for a single-option policy change, taking the channel, the policy and a
 * Boolean.
 */
package com.norbenix.figma.settings.notification.screen.ui

import com.norbenix.figma.settings.notification.models.domain.NotificationSettingModel

val NotificationSettingPreviewOnSingleOptionChanged: (
    NotificationSettingModel.ChannelPolicyModel,
    NotificationSettingModel.NotificationPolicyModel.SingleOptionPolicyModel,
    Boolean
) -> Unit = { _, _, _ -> }
