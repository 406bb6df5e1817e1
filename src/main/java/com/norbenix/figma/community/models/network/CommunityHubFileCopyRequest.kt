/*
 * Request body with one nullable orgId, carried in JSON under the key org_id.
 */
package com.norbenix.figma.community.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommunityHubFileCopyRequest(
    @Json(name = "org_id") val orgId: String?
)
