/*
 * Converts network notification-setting data into the domain model for one channel. The public
 * entry point first resolves the channel string and returns null for any channel it does not
 * recognize. It then builds the channel policy with isOptimistic set to false. Finally it merges
 * the two nullable policy maps into one map keyed by policy key, using a private mapper for each
 * policy type.
 */
package com.norbenix.figma.settings.notification.models.converter

import com.norbenix.figma.settings.notification.models.domain.NotificationSettingModel.ChannelPolicyModel
import com.norbenix.figma.settings.notification.models.domain.NotificationSettingModel.FigmaNotificationChannel
import com.norbenix.figma.settings.notification.models.domain.NotificationSettingModel.NotificationPolicyModel
import com.norbenix.figma.settings.notification.models.domain.NotificationSettingModel.NotificationPolicyModel.MultiOptionPolicyModel
import com.norbenix.figma.settings.notification.models.domain.NotificationSettingModel.NotificationPolicyModel.SingleOptionPolicyModel
import com.norbenix.figma.settings.notification.models.domain.NotificationSettingModel.NotificationSettingsSingleChannelModel
import com.norbenix.figma.settings.notification.models.network.MultiOptionPolicyData
import com.norbenix.figma.settings.notification.models.network.NotificationSettingData
import com.norbenix.figma.settings.notification.models.network.SingleOptionPolicyData

/**
 * NotificationSetting Mappers.
 */

private fun NotificationSettingData.toFigmaChannel(): FigmaNotificationChannel? {
    // Only the exact string "push" maps to a channel; any other value, including a different
    // letter case, yields null.
    return when (this.channel) {
        "push" -> FigmaNotificationChannel.PUSH
        else -> {
            null
        }
    }
}

fun NotificationSettingData.toNotificationSettingsSingleChannelModel():
    NotificationSettingsSingleChannelModel? {
        // This early return makes the whole result null for an unrecognized channel, so policies
        // are never mapped and callers must handle null.
        val channel =
            this.toFigmaChannel()
                ?: return null // other channels are not supported

        // Freshly converted data is always marked non-optimistic, overriding nothing since false
        // is also the default.
        val channelPolicy =
            ChannelPolicyModel(channel = channel, isEnabled = this.channelOn, isOptimistic = false)

        return NotificationSettingsSingleChannelModel(
            channelPolicy = channelPolicy,
            policies = retrievePolicyMapForChannel(this.singleOptionPolicies, this.multiOptionPolicies)
        )
    }

/**
 * Example: single {"A"} and multi {"A","B"} give A as a multi-option model and B as a multi-option
 * model. A null map contributes nothing, and two null maps give an empty map.
 */
private fun retrievePolicyMapForChannel(
    singleOptionPolicies: Map<String, SingleOptionPolicyData>?,
    multiOptionPolicies: Map<String, MultiOptionPolicyData>?
): Map<String, NotificationPolicyModel> {
    val policies = HashMap<String, NotificationPolicyModel>()

    singleOptionPolicies?.let {
        for (entry in it) {
            policies[entry.key] = entry.value.toSingleOptionPolicyModel()
        }
    }

    // This loop runs after the single-option loop, so on a duplicate key the multi-option policy
    // replaces the single-option one.
    multiOptionPolicies?.let {
        for (entry in it) {
            policies[entry.key] = entry.value.toMultiOptionPolicyModel()
        }
    }

    return policies
}

/**
 * Copies the fields one by one and leaves isOptimistic at its default of false.
 */
private fun SingleOptionPolicyData.toSingleOptionPolicyModel(): SingleOptionPolicyModel {
    return SingleOptionPolicyModel(
        policyId = this.policyId,
        isEnabled = this.isEnabled,
        optionText = this.optionText,
        titleText = this.titleText
    )
}

/**
 * Leaves optimisticState null and passes the potentialOptions list through unchanged.
 */
private fun MultiOptionPolicyData.toMultiOptionPolicyModel(): MultiOptionPolicyModel {
    return MultiOptionPolicyModel(
        policyId = this.policyId,
        selectedOptionId = this.selectedOptionId,
        potentialOptions = this.potentialOptions,
        titleText = this.titleText
    )
}
