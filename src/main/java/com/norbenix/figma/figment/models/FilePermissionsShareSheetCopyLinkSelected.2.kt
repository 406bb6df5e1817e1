package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Event name is permissions_share_sheet_copy_link_selected. All three fields are required when
 * read from JSON.
 */
@JsonClass(generateAdapter = true)
data class FilePermissionsShareSheetCopyLinkSelected(
    @Json(name = "native_viewer_session_id") val nativeViewerSessionId: String,
    @Json(name = "file_key") val fileKey: String,
    @Json(name = "tracking_session_id") val trackingSessionId: String,
) : FigmentEvent("permissions_share_sheet_copy_link_selected")
