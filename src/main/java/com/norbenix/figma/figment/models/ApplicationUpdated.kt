/*
 * Data class for the application_updated event, where only previousVersion may be null and
 * previous_version and previous_build are the JSON key names.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplicationUpdated(
    @param:Json(name = "previous_version") val previousVersion: String?,
    @param:Json(name = "previous_build") val previousBuild: Int,
    val version: String,
    val build: Int,
) : FigmentEvent("application_updated")
