/*
 * Models one version of a community resource for Moshi, with @Json names mapping snake_case keys
 * to camelCase properties.
 */
package com.norbenix.figma.community.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only id, name, version and createdAt are non-null; every other field may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class CommunityResourceVersionData(
  val id: String,
  val name: String,
  val description: String?,
  val version: String,
  @Json(name = "created_at") val createdAt: String,
  @Json(name = "release_notes") val releaseNotes: String?,
  @Json(name = "hub_file_id") val hubFileId: String?,
  @Json(name = "valid_prototype") val validPrototype: Boolean?,
  @Json(name = "plugin_id") val pluginId: String?,
  @Json(name = "icon_path") val iconPath: String?,
  @Json(name = "cover_image_path") val coverImagePath: String?,
  @Json(name = "code_path") val codePath: String?
)
