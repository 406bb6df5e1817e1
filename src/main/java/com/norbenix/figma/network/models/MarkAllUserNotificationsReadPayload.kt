/*
 * Holds one optional organization id, serialized under the key current_org_id.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarkAllUserNotificationsReadPayload(
    @Json(name = "current_org_id")
    val currentOrgId: String?
)
