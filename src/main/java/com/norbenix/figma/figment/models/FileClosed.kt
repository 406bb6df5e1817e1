/*
 * Event named file_closed that carries three required string ids, each mapped to a snake_case JSON
 * key.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class FileClosed(
  @Json(name = "native_viewer_session_id")
  val nativeViewerSessionID: String,
  @Json(name = "file_key")
  val fileKey: String,
  @Json(name = "tracking_session_id")
  val trackingSessionID: String
) : FigmentEvent(name = "file_closed")
