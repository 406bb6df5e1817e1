/*
 * Data carrier for four required strings, each mapped to a snake_case JSON key, extending
 * FigmentEvent with the fixed string mobile_slide_selected.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlideSelected(
    @Json(name = "native_viewer_session_id") val nativeViewerSessionId: String,
    @Json(name = "file_key") val fileKey: String,
    @Json(name = "tracking_session_id") val trackingSessionId: String,
    @Json(name = "slide_id") val slideId: String,
) : FigmentEvent("mobile_slide_selected")
