/*
 * Describes one notification channel's on/off state, plus optional keyed maps of multi-option and
 * single-option policies.
 */
package com.norbenix.figma.settings.notification.models.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationSettingData(
  val channel: String,
  val channelOn: Boolean,
  val multiOptionPolicies: Map<String,MultiOptionPolicyData>?,
  val singleOptionPolicies: Map<String,SingleOptionPolicyData>?
)
