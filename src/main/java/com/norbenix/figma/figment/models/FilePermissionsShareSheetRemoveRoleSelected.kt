/*
 * Event data for choosing to remove a role in the share sheet: three required strings mapped to
 * snake_case JSON keys, tagged "permissions_share_sheet_remove_role_tapped", and handled by
 * FilePermissionsShareSheetRemoveRoleSelectedJsonAdapter.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilePermissionsShareSheetRemoveRoleSelected(
        @Json(name = "native_viewer_session_id")
        val nativeViewerSessionId: String,
        @Json(name = "file_key")
        val fileKey: String,
        @Json(name = "tracking_session_id")
        val trackingSessionId: String
) : FigmentEvent("permissions_share_sheet_remove_role_tapped")
