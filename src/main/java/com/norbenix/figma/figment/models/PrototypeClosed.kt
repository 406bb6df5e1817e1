/*
 * Event with three required strings, each bound to the snake_case JSON key named in its @Json
 * annotation.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PrototypeClosed(
	@Json(name = "native_viewer_session_id")
	public val nativeViewerSessionID: String,
	@Json(name = "file_key")
	public val fileKey: String,
	@Json(name = "tracking_session_id")
	public val trackingSessionID: String,
) : FigmentEvent(name = "prototype_closed")
