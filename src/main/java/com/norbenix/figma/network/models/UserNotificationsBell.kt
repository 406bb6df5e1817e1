/*
 * Notification bell state for the current organisation as received; either field may be absent or
 * null.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserNotificationsBell(
    @Json(name = "current_org_id") val currentOrgId: String?,
    val bell: Boolean?,
)
