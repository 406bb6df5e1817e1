/*
 * Holds a file's permission state: its roles, the optional organization, project and link access,
 * and the boolean access flags.
 */
package com.norbenix.figma.viewer.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilePermissions(
  val roles: List<FilePermissionRole>,
  val roleRequests: List<String>? = emptyList(),
  val org: PermissionOrganization?,
  val project: PermissionProject?,
  val linkAccess: String?,
  val canEdit: Boolean,
  val canEditCanvas: Boolean,
  val canRead: Boolean,
  val canView: Boolean,
  val canViewPrototype: Boolean?,
)
