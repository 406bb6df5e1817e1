/*
 * Reads and writes SlidePresentationSpeakerNotesToggled as JSON through Moshi, with separate
 * adapters for Boolean, Int, non-null String and nullable String values. fromJson stores each
 * recognised key in a nullable local and skips unknown keys. After endObject it builds the event,
 * throwing for any required field still null, and finally sets the inherited
 * native_session_sequence_id. toJson writes all seven keys in the order of options.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SlidePresentationSpeakerNotesToggledJsonAdapter(moshi: Moshi) :
    JsonAdapter<SlidePresentationSpeakerNotesToggled>() {
  /**
   * Indices 0 to 6 here are the branch numbers in fromJson; slide_id is 4 and slide_index is 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("speaker_notes_visible",
      "tracking_session_id",
      "native_viewer_session_id",
      "file_key",
      "slide_id",
      "slide_index",
      "native_session_sequence_id")

  /**
   * Requested for the primitive types, matching the non-null Boolean and Int properties.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "speakerNotesVisible")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "trackingSessionId")

  /**
   * Same String type as stringAdapter, but typed String? so it can pass a JSON null through to
   * slideId.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "slideId")

  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "slideIndex")

  public override fun fromJson(reader: JsonReader): SlidePresentationSpeakerNotesToggled {
    var speakerNotesVisible: Boolean? = null
    var trackingSessionId: String? = null
    var nativeViewerSessionId: String? = null
    var fileKey: String? = null
    // The locals are nullable so that null can mean "key not seen yet", even for the Boolean and
    // Int fields.
    var slideId: String? = null
    var slideIndex: Int? = null
    var nativeSessionSequenceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          speakerNotesVisible = booleanAdapter.fromJson(reader)
          if (speakerNotesVisible == null) {
            throw Util.unexpectedNull("speakerNotesVisible", "speaker_notes_visible", reader)
          }
        }

        1 -> {
          trackingSessionId = stringAdapter.fromJson(reader)
          if (trackingSessionId == null) {
            throw Util.unexpectedNull("trackingSessionId", "tracking_session_id", reader)
          }
        }

        2 -> {
          nativeViewerSessionId = stringAdapter.fromJson(reader)
          if (nativeViewerSessionId == null) {
            throw Util.unexpectedNull("nativeViewerSessionId", "native_viewer_session_id", reader)
          }
        }

        3 -> {
          fileKey = stringAdapter.fromJson(reader)
          if (fileKey == null) {
            throw Util.unexpectedNull("fileKey", "file_key", reader)
          }
        }

        4 -> {
          // There is no null check here: both "slide_id": null and an absent key leave slideId
          // null, and the constructor accepts that.
          slideId = nullableStringAdapter.fromJson(reader)
        }

        5 -> {
          // A number the reader cannot return as an Int, such as 1.5, fails inside the adapter
          // rather than here.
          slideIndex = intAdapter.fromJson(reader)
          if (slideIndex == null) {
            throw Util.unexpectedNull("slideIndex", "slide_index", reader)
          }
        }

        6 -> {
          nativeSessionSequenceId = stringAdapter.fromJson(reader)
          if (nativeSessionSequenceId == null) {
            throw Util.unexpectedNull("nativeSessionSequenceId", "native_session_sequence_id",
                reader)
          }
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked in argument order, so {"slide_index":2} reports
    // speakerNotesVisible first. slideId is passed on as read.
    var result = SlidePresentationSpeakerNotesToggled(
        speakerNotesVisible = speakerNotesVisible ?: throw Util.missingProperty("speakerNotesVisible", "speaker_notes_visible", reader),
        trackingSessionId = trackingSessionId ?: throw Util.missingProperty("trackingSessionId", "tracking_session_id", reader),
        nativeViewerSessionId = nativeViewerSessionId ?: throw Util.missingProperty("nativeViewerSessionId", "native_viewer_session_id", reader),
        fileKey = fileKey ?: throw Util.missingProperty("fileKey", "file_key", reader),
        slideId = slideId,
        slideIndex = slideIndex ?: throw Util.missingProperty("slideIndex", "slide_index", reader)
    )
    // Assigned after the constructor because it is a property of the supertype, not a parameter;
    // when the key is absent, the default is kept.
    result.nativeSessionSequenceId = nativeSessionSequenceId ?: result.nativeSessionSequenceId
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: SlidePresentationSpeakerNotesToggled?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("speaker_notes_visible")
    booleanAdapter.toJson(writer, value_.speakerNotesVisible)
    writer.name("tracking_session_id")
    stringAdapter.toJson(writer, value_.trackingSessionId)
    writer.name("native_viewer_session_id")
    stringAdapter.toJson(writer, value_.nativeViewerSessionId)
    writer.name("file_key")
    stringAdapter.toJson(writer, value_.fileKey)
    writer.name("slide_id")
    // When slideId is null, Moshi's writer omits the slide_id pair unless serializeNulls is
    // enabled, which fromJson already tolerates.
    nullableStringAdapter.toJson(writer, value_.slideId)
    writer.name("slide_index")
    intAdapter.toJson(writer, value_.slideIndex)
    writer.name("native_session_sequence_id")
    stringAdapter.toJson(writer, value_.nativeSessionSequenceId)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(SlidePresentationSpeakerNotesToggled)"
}
