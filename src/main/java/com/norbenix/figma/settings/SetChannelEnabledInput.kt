package com.norbenix.figma.settings

/**
 * Represents an action to enable or disable a notification channel.
 */
class SetChannelEnabledInput(val channelId: String, val isEnabled: Boolean) :
  NotificationSettingsMutationInput()
