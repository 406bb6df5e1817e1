/*
 * Moshi model holding one nullable flag read from the JSON key limited_plan_spaces_mobile.
 */
package com.norbenix.figma.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserFeatureFlags(
    @Json(name = "limited_plan_spaces_mobile")
    val isLimitedPlanSpacesEnabled: Boolean?
)
