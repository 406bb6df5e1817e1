/*
 * A callback that takes a channel policy and a Boolean, ignores both, and does nothing.
 */
package com.norbenix.figma.settings.notification.screen.ui

import com.norbenix.figma.settings.notification.models.domain.NotificationSettingModel

val NotificationSettingPreviewOnChannelChanged =
    { channelPolicy: NotificationSettingModel.ChannelPolicyModel, _: Boolean -> }
