/*
 * Request body for creating a file: snake_case JSON keys map to properties, editor_type is
 * required, and folder_id, name and locale default to null.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateFilePayload(
    @Json(name = "team_id") val teamId: String?,
    @Json(name = "org_id") val orgId: String?,
    @Json(name = "folder_id") val projectId: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "locale") val locale: String? = null,
    @Json(name = "editor_type") val fileType: String,

)
