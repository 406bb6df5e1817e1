/*
 * Request body carrying an optional current org id and team id; both may be null but have no
 * defaults.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarkAllUserNotificationsReadPayloadV2(
    @Json(name = "current_org_id")
    val currentOrgId: String?,
    @Json(name = "current_team_id")
    val currentTeamId: String?,
)
