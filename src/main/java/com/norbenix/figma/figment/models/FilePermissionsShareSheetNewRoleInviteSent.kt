/*
 * Records invites sent to new users from the share sheet as
 * permissions_share_sheet_sent_new_user_invites. Here file_key is optional and defaults to null,
 * while file_permission_invite_num_users is a required Int count.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilePermissionsShareSheetNewRoleInviteSent(
    @Json(name = "native_viewer_session_id") val nativeViewerSessionId: String,
    @Json(name = "file_key") val fileKey: String? = null,
    @Json(name = "tracking_session_id") val trackingSessionId: String,
    @Json(name = "file_permission_invite_num_users") val filePermissionInviteNumUsers: Int,
) : FigmentEvent("permissions_share_sheet_sent_new_user_invites")
