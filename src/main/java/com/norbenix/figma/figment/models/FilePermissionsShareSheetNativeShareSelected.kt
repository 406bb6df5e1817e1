/*
 * Carries the three required identifiers of the native-share tap from the share sheet, reported to
 * FigmentEvent as mobile_native_share_tapped, with a Moshi-generated adapter.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilePermissionsShareSheetNativeShareSelected(
    @Json(name = "native_viewer_session_id") val nativeViewerSessionId: String,
    @Json(name = "file_key") val fileKey: String,
    @Json(name = "tracking_session_id") val trackingSessionId: String,
) : FigmentEvent(name = "mobile_native_share_tapped")
