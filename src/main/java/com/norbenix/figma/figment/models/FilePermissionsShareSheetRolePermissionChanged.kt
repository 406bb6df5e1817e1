package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A [FigmentEvent] for logging when the viewer permissions through the share sheet are changed.
 */
@JsonClass(generateAdapter = true)
public data class FilePermissionsShareSheetRolePermissionChanged(
    @Json(name = "native_viewer_session_id") public val nativeViewerSessionId: String,
    @Json(name = "file_key") public val fileKey: String,
    @Json(name = "tracking_session_id") public val trackingSessionId: String) : FigmentEvent(
    "permissions_share_sheet_role_permission_changed"
)
