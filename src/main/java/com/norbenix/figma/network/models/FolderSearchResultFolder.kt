/*
 * Describes one folder in search results. The snake_case JSON keys team_id, parent_org_id and
 * is_favorited map onto the camelCase properties.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FolderSearchResultFolder(
  val id: Long,
  val name: String?,
  val color: String?,
  @param:Json(name = "team_id") val teamId: Long?,
  @param:Json(name = "parent_org_id") val parentOrgId: Long?,
  @param:Json(name = "is_favorited") val isFavorited: Boolean?
)
