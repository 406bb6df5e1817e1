/*
 * Request body with an optional email and a required resource id and type; it extends BaseRequest,
 * passing 0.
 */
package com.norbenix.figma.viewer.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResendFilePermissionRoleInviteRequest(
    val email: String?,
    @Json(name = "resource_id_or_key") val resourceId: String,
    @Json(name = "resource_type") val resourceType: String,
) : BaseRequest(0)
