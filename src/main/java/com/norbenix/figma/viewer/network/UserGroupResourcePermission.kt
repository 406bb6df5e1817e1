/*
 * Holds an id, a permission string and a UserGroupPublicInfo, all required when read from JSON.
 */
package com.norbenix.figma.viewer.network

import com.norbenix.figma.network.models.UserGroupPublicInfo
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserGroupResourcePermission(
  val id: String,
  val permission: String,
  val userGroup: UserGroupPublicInfo,
)
