/*
 * Holds an organization's id, name and optional image URL from JSON.
 */
package com.norbenix.figma.viewer.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PermissionOrganization(
    val id: String,
    val name: String,
    val imgUrl: String?,
)
