/*
 * Holds the permissions_share_sheet_add_people_tapped event with required viewer session id, file
 * key and tracking session id strings, each mapped to a snake_case JSON key by Moshi.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilePermissionShareSheetAddPeopleSelected(
  @Json(name = "native_viewer_session_id")
  val nativeViewerSessionId: String,
  @Json(name = "file_key")
  val fileKey: String,
  @Json(name = "tracking_session_id")
  val trackingSessionId: String
) : FigmentEvent(
  name = "permissions_share_sheet_add_people_tapped"
)
