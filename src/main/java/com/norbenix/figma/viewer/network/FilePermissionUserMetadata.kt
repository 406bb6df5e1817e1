/*
 * User details for a role; id, name, handle and imgUrl are required, the rest may be null.
 */
package com.norbenix.figma.viewer.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilePermissionUserMetadata(
  val id: String,
  val name: String,
  val orgUser: String?,
  val guestOrgUser: String?,
  val teamUser: String?,
  val handle: String,
  val imgUrl: String,
)
