/*
 * Event payload for starting a slide presentation: three required string ids, an optional selected
 * slide id and a required slide index, each stored under a snake_case JSON key.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StartSlidePresentationPressed(
    @param:Json(name = "file_key")
    val fileKey: String,
    @param:Json(name = "native_viewer_session_id")
    val nativeViewerSessionId: String,
    @param:Json(name = "tracking_session_id")
    val trackingSessionId: String,
    @param:Json(name = "selected_slide_id")
    val selectedSlideId: String?,
    @param:Json(name = "selected_slide_index")
    val selectedSlideIndex: Int
) : FigmentEvent("start_slide_presentation_pressed")
