/*
 * Event slide_presentation_opened with three required strings. source has no @Json, so its
 * property name is also its JSON key.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlidePresentationOpened(
  @Json(name = "native_viewer_session_id")
  val nativeViewerSessionId: String,
  @Json(name = "file_key")
  val fileKey: String,
  val source: String,
) : FigmentEvent("slide_presentation_opened")
