/*
 * Declares the mirror_tracking_session_id_updated event. The viewer session id and the tracking
 * session id are required, while file_key may be absent and then defaults to null.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MirrorTrackingSessionIdUpdated(
        @Json(name = "native_viewer_session_id") val nativeViewerSessionId: String,
        @Json(name = "file_key") val fileKey: String? = null,
        @Json(name = "tracking_session_id") val trackingSessionId: String
) : FigmentEvent(name = "mirror_tracking_session_id_updated")
