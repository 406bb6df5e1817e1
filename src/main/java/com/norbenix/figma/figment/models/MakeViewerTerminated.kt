/*
 * Holds the fields of the make_viewer_terminated event and passes that name to FigmentEvent.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only file_key may be left out, and it then defaults to null.
 */
@JsonClass(generateAdapter = true)
data class MakeViewerTerminated(
    @Json(name = "native_viewer_session_id") val nativeViewerSessionId: String,
    @Json(name = "file_key") val fileKey: String? = null,
    @Json(name = "tracking_session_id") val trackingSessionId: String
) : FigmentEvent("make_viewer_terminated")
