/*
 * A FigmentEvent constructed with "slide_viewer_terminated"; fileKey is optional and defaults to
 * null, while both session ids are required.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlidesViewerTerminated(
    @Json(name = "native_viewer_session_id") val nativeViewerSessionId: String,
    @Json(name = "file_key") val fileKey: String? = null,
    @Json(name = "tracking_session_id") val trackingSessionId: String,
) : FigmentEvent("slide_viewer_terminated")
