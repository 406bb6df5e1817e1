/*
 * Holds the fields of the mirror_closed event and passes that name to FigmentEvent.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MirrorClosed(
    @Json(name = "file_key") val fileKey: String,
    @Json(name = "native_viewer_session_id") val nativeViewerSessionID: String,
    @Json(name = "tracking_session_id") val trackingSessionId: String?,
    val source: String
) : FigmentEvent("mirror_closed")
