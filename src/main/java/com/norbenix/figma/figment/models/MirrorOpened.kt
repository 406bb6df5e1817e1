/*
 * Holds the fields of the mirror_opened event and passes that name to FigmentEvent.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is non-null, and source uses its property name as the JSON key.
 */
@JsonClass(generateAdapter = true)
data class MirrorOpened(
    @Json(name = "file_key") val fileKey: String,
    @Json(name = "native_viewer_session_id") val nativeViewerSessionID: String,
    @Json(name = "node_id") val nodeID: String,
    val source: String
) : FigmentEvent("mirror_opened")
