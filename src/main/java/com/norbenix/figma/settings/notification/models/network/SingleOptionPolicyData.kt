/*
 * A policy with one on/off value, read from JSON whose "type" and "value" keys are renamed.
 */
package com.norbenix.figma.settings.notification.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SingleOptionPolicyData(@Json(name = "type") val policyId: String,
    @Json(name = "value") val isEnabled: Boolean, val optionText: String,
    val titleText: String)
