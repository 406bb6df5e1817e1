/*
 * Event slide_presentation_speaker_notes_toggled, recording whether notes are visible, the session
 * and file ids, and the slide's index. Only slideId may be null; every other field is required
 * when reading JSON.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SlidePresentationSpeakerNotesToggled(
  @Json(name = "speaker_notes_visible")
  val speakerNotesVisible: Boolean,
  @Json(name = "tracking_session_id")
  val trackingSessionId: String,
  @Json(name = "native_viewer_session_id")
  val nativeViewerSessionId: String,
  @Json(name = "file_key")
  val fileKey: String,
  @Json(name = "slide_id")
  val slideId: String?,
  @Json(name = "slide_index")
  val slideIndex: Int,
) : FigmentEvent("slide_presentation_speaker_notes_toggled")
