/*
 * Holds a project's id, path and optional team id from JSON.
 */
package com.norbenix.figma.viewer.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PermissionProject(
    val id: String,
    val path: String,
    val teamId: String?,
)
