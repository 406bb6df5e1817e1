package com.norbenix.figma.viewer.network

import com.squareup.moshi.JsonClass

/**
 * The team a file's permissions come from; name may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class PermissionTeam(
    val name: String?,
)
