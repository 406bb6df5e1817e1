package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON uses snake_case "file_key" but camelCase "sentAt".
 */
@JsonClass(generateAdapter = true)
data class FileViewerTerminated(
    @Json(name = "file_key") override val fileKey: String,
    override val context: FigmentAnalyticsContext,
    override val timestamp: Long,
    override val sentAt: Long
) : FigmentEvent()
