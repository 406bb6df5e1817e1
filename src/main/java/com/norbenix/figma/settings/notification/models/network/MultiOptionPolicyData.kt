/*
 * Holds one multi-choice policy read from JSON, mapping the wire keys type, value and
 * allValuesToTextArrDict onto clearer property names.
 */
package com.norbenix.figma.settings.notification.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MultiOptionPolicyData(
  @Json(name = "type") val policyId: String,
  @Json(name = "value") val selectedOptionId: String,
  val titleText: String,
  @Json(name = "allValuesToTextArrDict") val potentialOptions: List<PolicyOptionData>,
)
