/*
 * Holds the three required identifiers of the share-sheet edit-permissions event, registered with
 * FigmentEvent as permissions_share_sheet_edit_permissions_opened, with a Moshi-generated JSON
 * adapter.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilePermissionsShareSheetEditPermissionsSelected(
    @Json(name = "native_viewer_session_id") val nativeViewerSessionId: String,
    @Json(name = "file_key") val fileKey: String,
    @Json(name = "tracking_session_id") val trackingSessionId: String,
) : FigmentEvent(name = "permissions_share_sheet_edit_permissions_opened")
