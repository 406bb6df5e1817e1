/*
 * Event with three required strings; source uses its own name as its JSON key, and the other two
 * use their @Json names.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PrototypeOpened(
	@Json(name = "native_viewer_session_id")
	public val nativeViewerSessionId: String,
	@Json(name = "file_key")
	public val fileKey: String,
	public val source: String,
) : FigmentEvent(name = "prototype_opened")
