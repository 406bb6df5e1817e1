/*
 * Holds the body fields: id, level, a resource key serialized as resource_id_or_key, and a nested
 * user. responseVersion defaults to 2.
 */
package com.norbenix.figma.viewer.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateFilePermissionRoleRequest(
    val responseVersion: Int = 2,
    val id: String,
    val level: Int,
    @Json(name = "resource_id_or_key")
    val resourceId: String,
    val user: UpdateFilePermissionRoleUserData
) : NetworkRequest(0)
