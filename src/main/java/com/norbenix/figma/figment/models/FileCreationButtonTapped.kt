/*
 * Holds one file_creation_failed event with a required file type and source and a nullable project
 * id, which Moshi maps through snake_case keys.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FileCreationButtonTapped(
    @Json(name = "file_type") val fileType: String,
    @Json(name = "project_id") val projectId: String?,
    val source: String
) : FigmentEvent("file_creation_button_tapped")
