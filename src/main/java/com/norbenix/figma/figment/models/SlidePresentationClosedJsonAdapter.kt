/*
 * Maps SlidePresentationClosed to a JSON object and back with Moshi. fromJson reads the three
 * constructor fields and the inherited native_session_sequence_id into nullable locals, in any key
 * order. It builds the event once the object is closed, and only then sets the sequence id, since
 * that is not a constructor parameter. toJson writes all four keys in a fixed order through a
 * single String adapter.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SlidePresentationClosedJsonAdapter(moshi: Moshi) :
    JsonAdapter<SlidePresentationClosed>() {
  /**
   * Positions here must match the case numbers in fromJson: 0 is the viewer session, 1 the file
   * key, 2 the tracking session and 3 the sequence id.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("native_viewer_session_id",
      "file_key",
      "tracking_session_id",
      "native_session_sequence_id")

  /**
   * The same String adapter is reused for all four string keys.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "nativeViewerSessionId")

  public override fun fromJson(reader: JsonReader): SlidePresentationClosed {
    var nativeViewerSessionId: String? = null
    var fileKey: String? = null
    var trackingSessionId: String? = null
    var nativeSessionSequenceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          nativeViewerSessionId = stringAdapter.fromJson(reader)
          // An explicit JSON null is rejected at once, with an error naming both the property and
          // the JSON key, rather than being reported later as missing.
          if (nativeViewerSessionId == null) {
            throw Util.unexpectedNull("nativeViewerSessionId", "native_viewer_session_id", reader)
          }
        }

        1 -> {
          fileKey = stringAdapter.fromJson(reader)
          if (fileKey == null) {
            throw Util.unexpectedNull("fileKey", "file_key", reader)
          }
        }

        2 -> {
          trackingSessionId = stringAdapter.fromJson(reader)
          if (trackingSessionId == null) {
            throw Util.unexpectedNull("trackingSessionId", "tracking_session_id", reader)
          }
        }

        3 -> {
          nativeSessionSequenceId = stringAdapter.fromJson(reader)
          if (nativeSessionSequenceId == null) {
            throw Util.unexpectedNull("nativeSessionSequenceId", "native_session_sequence_id",
                reader)
          }
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, so unknown
          // keys do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent required keys are caught here and checked in argument order: for {"file_key":"k"} the
    // error names nativeViewerSessionId, not trackingSessionId.
    var result = SlidePresentationClosed(
        nativeViewerSessionId = nativeViewerSessionId ?: throw Util.missingProperty("nativeViewerSessionId", "native_viewer_session_id", reader),
        fileKey = fileKey ?: throw Util.missingProperty("fileKey", "file_key", reader),
        trackingSessionId = trackingSessionId ?: throw Util.missingProperty("trackingSessionId", "tracking_session_id", reader)
    )
    // Set after construction; if the key was absent, the instance keeps its own default.
    result.nativeSessionSequenceId = nativeSessionSequenceId ?: result.nativeSessionSequenceId
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: SlidePresentationClosed?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("native_viewer_session_id")
    stringAdapter.toJson(writer, value_.nativeViewerSessionId)
    writer.name("file_key")
    stringAdapter.toJson(writer, value_.fileKey)
    writer.name("tracking_session_id")
    stringAdapter.toJson(writer, value_.trackingSessionId)
    writer.name("native_session_sequence_id")
    stringAdapter.toJson(writer, value_.nativeSessionSequenceId)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(SlidePresentationClosed)"
}
