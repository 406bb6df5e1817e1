/*
 * Data carrier with two required strings and an optional file key defaulting to null, extending
 * FigmentEvent with the fixed string slide_presentation_terminated.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlidesPresentationTerminated(
    @Json(name = "native_viewer_session_id") val nativeViewerSessionId: String,
    @Json(name = "file_key") val fileKey: String? = null,
    @Json(name = "tracking_session_id") val trackingSessionId: String,
) : FigmentEvent("slide_presentation_terminated")
