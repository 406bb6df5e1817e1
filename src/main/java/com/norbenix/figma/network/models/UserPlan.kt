/*
 * A plan with a numeric id, a type string and an optional nested-folders flag that defaults to
 * null.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserPlan(
  @Json(name = "plan_id") val planId: Long,
  @Json(name = "plan_type") val planType: String,
  @Json(name = "nested_folders_enabled") val nestedFoldersEnabled: Boolean? = null,
)
