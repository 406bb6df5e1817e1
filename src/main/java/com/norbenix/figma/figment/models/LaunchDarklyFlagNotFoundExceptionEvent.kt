/*
 * Event holding a flag key and its evaluation string, passing the fixed string
 * launch_darkly_flag_not_found_exception to FigmentEvent.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LaunchDarklyFlagNotFoundExceptionEvent(
  @Json(name = "feature_flag_key") val featureFlagKey: String,
  @Json(name = "feature_flag_evaluation") val featureFlagEvaluation: String
) : FigmentEvent("launch_darkly_flag_not_found_exception")
