/*
 * Holds the fields of an export-share event, serialized under the snake_case names below, and
 * passes "mobile_export_share" to FigmentEvent. fileKey, exportFormat and exportScale default to
 * null, so JSON without those keys still builds an instance.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MobileExportShare(
    @Json(name = "native_viewer_session_id") val nativeViewerSessionId: String,
    @Json(name = "file_key") val fileKey: String? = null,
    @Json(name = "tracking_session_id") val trackingSessionId: String,
    @Json(name = "file_type") val fileType: String,
    @Json(name = "export_target") val exportTarget: String,
    @Json(name = "export_format") val exportFormat: String? = null,
    @Json(name = "export_scale") val exportScale: Float? = null,
) : FigmentEvent("mobile_export_share")
