/*
 * Holds a permission record with a required id, level, both timestamps, resource key and type,
 * pending flag and user, plus a nullable pendingEmail and userId.
 */
package com.norbenix.figma.viewer.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class UpdateFilePermissionRoleResponse(
    val id: String,
    val pendingEmail: String?,
    val level: Int,
    @Json(name = "updated_at")
    val updatedAt: Date,
    @Json(name = "created_at")
    val createdAt: Date,
    @Json(name = "resource_id_or_key")
    val resourceId: String,
    @Json(name = "resource_type")
    val resourceType: String,
    val userId: String?,
    val pending: Boolean,
    val user: UpdateFilePermissionRoleUserData
)
