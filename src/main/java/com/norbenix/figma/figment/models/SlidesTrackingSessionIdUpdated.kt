/*
 * A FigmentEvent constructed with "slide_tracking_session_id_updated". Only fileKey is optional,
 * defaulting to null when file_key is omitted; the other three strings are required.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlidesTrackingSessionIdUpdated(
    @Json(name = "native_viewer_session_id") val nativeViewerSessionId: String,
    @Json(name = "file_key") val fileKey: String? = null,
    @Json(name = "tracking_session_id") val trackingSessionId: String,
    @Json(name = "file_type") val fileType: String,
) : FigmentEvent("slide_tracking_session_id_updated")
