/*
 * Nested user object carrying one required email string.
 */
package com.norbenix.figma.viewer.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateFilePermissionRoleUserData(
    val email: String
)
