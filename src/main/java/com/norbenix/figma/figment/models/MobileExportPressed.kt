/*
 * An analytics event named "mobile_export_pressed", serialized by a Moshi-generated adapter, with
 * each property under its snake_case JSON name.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only fileKey has a default value, so it is the only property that may be omitted or null.
 */
@JsonClass(generateAdapter = true)
data class MobileExportPressed(
    @Json(name = "native_viewer_session_id") val nativeViewerSessionId: String,
    @Json(name = "file_key") val fileKey: String? = null,
    @Json(name = "tracking_session_id") val trackingSessionId: String,
    @Json(name = "file_type") val fileType: String,
    @Json(name = "export_target") val exportTarget: String
) : FigmentEvent("mobile_export_pressed")
