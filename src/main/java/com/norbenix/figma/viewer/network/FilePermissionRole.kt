package com.norbenix.figma.viewer.network

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Role DTO for a user with a role on a file.
 */
@JsonClass(generateAdapter = true)
data class FilePermissionRole(
  val id: String,
  val pendingEmail: String?,
  val level: Int,
  val updatedAt: Date,
  val createdAt: Date,
  val resourceId: String,
  val resourceType: String,
  val userId: String?,
  val pending: Boolean,
  val user: FilePermissionUserMetadata?,
)
