/*
 * Event payload named prototype_viewer_terminated, with two required ids and an optional file key
 * that defaults to null.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true
)
public data class PrototypeViewerTerminated(
  @Json(
    name = "native_viewer_session_id"
  )
  public val nativeViewerSessionId: String,
  @Json(
    name = "file_key"
  )
  public val fileKey: String? = null,
  @Json(
    name = "tracking_session_id"
  )
  public val trackingSessionId: String,
) : FigmentEvent(
    name = "prototype_viewer_terminated"
)
