package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A [FigmentEvent] for logging when a tracking session id is updated for a native session.
 * The value of `fileKey` may be null.
 */
@JsonClass(generateAdapter = true)
public data class FileTrackingSessionIdUpdated(
    @Json(name = "native_viewer_session_id") public val nativeViewerSessionId: String,
    @Json(name = "file_key") public val fileKey: String? = null,
    @Json(name = "tracking_session_id") public val trackingSessionId: String,
    @Json(name = "file_type") public val fileType: String) : FigmentEvent(
    "file_tracking_session_id_updated"
)
