/*
 * Holds the fields of the make_tracking_session_id_updated event and passes that name to
 * FigmentEvent.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The Moshi-generated adapter maps the snake_case keys; a missing required key fails parsing,
 * while an absent file_key becomes null.
 */
@JsonClass(generateAdapter = true)
data class MakeTrackingSessionIdUpdated(
    @Json(name = "native_viewer_session_id") val nativeViewerSessionId: String,
    @Json(name = "file_key") val fileKey: String? = null,
    @Json(name = "tracking_session_id") val trackingSessionId: String,
    @Json(name = "file_type") val fileType: String
) : FigmentEvent("make_tracking_session_id_updated")
