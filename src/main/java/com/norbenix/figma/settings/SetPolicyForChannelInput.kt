package com.norbenix.figma.settings

/**
 * Represents an action to set the policy for a given channel to a [selectedPolicyOptionId].
 */
class SetPolicyForChannelInput(
  val channelId: String,
  val policyId: String,
  val selectedPolicyOptionId: String
) : NotificationSettingsMutationInput()
