/*
 * Groups the domain types for notification settings. A single-channel model pairs a channel on/off
 * policy with a map of policies. Each policy is either an on/off single-option policy or a choice
 * among several options. Two enums list the known policy ids and, for each channel, the policies
 * it carries.
 */
package com.norbenix.figma.settings.notification.models.domain

import com.norbenix.figma.settings.notification.models.network.PolicyOptionData

class NotificationSettingModel {

    /**
     * Both defaults allow an empty model with no channel policy and no policies.
     */
    data class NotificationSettingsSingleChannelModel(
        val channelPolicy: ChannelPolicyModel? = null,
        val policies: Map<String, NotificationPolicyModel> = emptyMap()
    )

    data class ChannelPolicyModel(
        val channel: FigmaNotificationChannel,
        val isEnabled: Boolean,
        val isOptimistic: Boolean = false
        )

    /**
     * Because this class is sealed, a when over policy kinds can be exhaustive across its two
     * subclasses.
     */
    sealed class NotificationPolicyModel {
        data class SingleOptionPolicyModel(
            val policyId: String,
            val isEnabled: Boolean,
            val optionText: String,
            val titleText: String,
            val isOptimistic: Boolean = false
        ) : NotificationPolicyModel()

        /**
         * When optimisticState is non-null, it carries a priorSelectedOption string alongside
         * selectedOptionId.
         */
        data class MultiOptionPolicyModel(
            val policyId: String,
            val selectedOptionId: String,
            val potentialOptions: List<PolicyOptionData>,
            val optimisticState: MultiPolicyOptimisticState? = null,
            val titleText: String
        ) : NotificationPolicyModel()
    }

    enum class FigmaNotificationPolicy(val id: String) {
        FILE_COMMENTS("FileComments"),
        TEST_OPTION("TestSingleOption")
    }

    /**
     * The id "push" is the same string the converter matches to produce PUSH.
     */
    enum class FigmaNotificationChannel(
        val id: String,
        val policies: List<FigmaNotificationPolicy>
    ) {
        PUSH("push", listOf(FigmaNotificationPolicy.FILE_COMMENTS))
    }
}
