/*
 * An event sent as "workspace_changed", with optional org and team ids defaulting to null and a
 * required isGuest held as a string.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlanSpaceSwitched(
    @Json(name = "org_id")
    val orgId: String? = null,
    @Json(name = "team_id")
    val teamId: String? = null,
    @Json(name = "is_guest")
    val isGuest: String,
) : FigmentEvent("workspace_changed")
