/*
 * Response to file creation, holding the created file read from fig_file.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateFileResponse(
    @Json(name = "fig_file") val file: RecentFile,
)
