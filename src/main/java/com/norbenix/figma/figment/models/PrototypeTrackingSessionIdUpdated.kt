/*
 * Event whose viewer session id and tracking session id are required, while fileKey may be omitted
 * and then defaults to null.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PrototypeTrackingSessionIdUpdated(
	@Json(name = "native_viewer_session_id")
	public val nativeViewerSessionId: String,
	@Json(name = "file_key")
	public val fileKey: String? = null,
	@Json(name = "tracking_session_id")
	public val trackingSessionId: String,
) : FigmentEvent(name = "prototype_tracking_session_id_updated")
