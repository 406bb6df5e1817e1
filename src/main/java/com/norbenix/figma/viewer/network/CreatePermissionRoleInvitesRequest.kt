/*
 * Request body for creating invites: email list, numeric permission level and resource identifier,
 * plus two strings that have defaults.
 */
package com.norbenix.figma.viewer.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatePermissionRoleInvitesRequest(
  @Json(name = "initial_view") val initialView: String = "design",
  @Json(name = "resource_type") val resourceType: String = "file",
  val emails: List<String>,
  @Json(name = "level") val permissionLevel: Int,
  @Json(name = "resource_id_or_key") val resourceId: String,
)
