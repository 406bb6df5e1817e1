/*
 * Event passed to FigmentEvent under the name "file_viewer_terminated", carrying the file key,
 * analytics context, timestamp and sentAt, all required.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FileViewerTerminated(
    @Json(name = "file_key") val fileKey: String,
    val context: FigmentAnalyticsContext,
    val timestamp: Long,
    val sentAt: Long
) : FigmentEvent("file_viewer_terminated")
