/*
 * Organization space record in which name, isGuest and joinedAt are non-null, and imageUrl is read
 * from imgUrl.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class OrganizationSpaceData(
  val id: String?,
  val name: String,
  @Json(name = "imgUrl")
  val imageUrl: String?,
  val isGuest: Boolean,
  val joinedAt: Date
)
