/*
 * Holds one file_opened event with required viewer session id, file key and source strings.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FileOpened(
  @Json(name = "native_viewer_session_id")
  val nativeViewerSessionID: String,
  @Json(name = "file_key")
  val fileKey: String,
  val source: String
) : FigmentEvent("file_opened")
