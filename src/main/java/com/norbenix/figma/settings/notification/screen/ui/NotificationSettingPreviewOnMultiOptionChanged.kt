/*
 * A do-nothing callback shaped for a multi-option policy change: it takes the channel, the
 * multi-option policy and a PolicyOptionData.
 */
package com.norbenix.figma.settings.notification.screen.ui

import com.norbenix.figma.settings.notification.models.domain.NotificationSettingModel
import com.norbenix.figma.settings.notification.models.network.PolicyOptionData

/**
 * All three arguments are ignored, so calling it has no effect.
 */
val NotificationSettingPreviewOnMultiOptionChanged: (
    NotificationSettingModel.ChannelPolicyModel,
    NotificationSettingModel.NotificationPolicyModel.MultiOptionPolicyModel,
    PolicyOptionData
) -> Unit = { _, _, _ -> }
