/*
 * Folder record with a generated Moshi adapter and camelCase keys; id is non-null and isSubscribed
 * defaults to false.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChildFolderData(
    val id: String,
    val path: String?,
    val description: String?,
    val teamId: String?,
    val orgId: String?,
    val isSubscribed: Boolean = false,
    val color: String?,
)
