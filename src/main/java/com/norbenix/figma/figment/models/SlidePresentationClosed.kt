/*
 * Event slide_presentation_closed with three required string fields mapped to snake_case JSON
 * names. Data class equality covers only these three fields, not the inherited
 * nativeSessionSequenceId.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlidePresentationClosed(
  @Json(name = "native_viewer_session_id")
  val nativeViewerSessionId: String,
  @Json(name = "file_key")
  val fileKey: String,
  @Json(name = "tracking_session_id")
  val trackingSessionId: String,
) : FigmentEvent("slide_presentation_closed")
