/*
 * Bell settings sent with an org id. keepNotificationBell is written under the key bell and
 * defaults to true when not given.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserNotificationsBellPayload(
    @Json(name = "current_org_id") val currentOrgId: String?,
    @Json(name = "bell") val keepNotificationBell: Boolean = true,
)
