/*
 * Data carrier with three required strings mapped to snake_case JSON keys, extending FigmentEvent
 * with the fixed string slide_closed.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlidesResourceClosed(
    @Json(name = "native_viewer_session_id") val nativeViewerSessionId: String,
    @Json(name = "file_key") val fileKey: String,
    @Json(name = "tracking_session_id") val trackingSessionId: String,
) : FigmentEvent("slide_closed")
