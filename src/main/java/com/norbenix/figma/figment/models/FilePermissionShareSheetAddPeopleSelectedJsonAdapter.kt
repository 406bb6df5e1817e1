/*
 * Converts a FilePermissionShareSheetAddPeopleSelected event to and from a JSON object keyed
 * native_viewer_session_id, file_key, tracking_session_id and native_session_sequence_id. Every
 * value is a non-null string, so one String adapter taken from Moshi handles all four keys in both
 * directions. fromJson accepts keys in any order, skips unknown ones, and throws on an explicit
 * null at once or on a missing required key after the object closes. It builds the event from the
 * three constructor fields and then sets the sequence id on the result. toJson writes the four
 * keys in the same fixed order.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FilePermissionShareSheetAddPeopleSelectedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FilePermissionShareSheetAddPeopleSelected>() {
  /**
   * selectName returns 0 for native_viewer_session_id, 1 for file_key, 2 for tracking_session_id,
   * 3 for native_session_sequence_id, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("native_viewer_session_id",
      "file_key", "tracking_session_id", "native_session_sequence_id")

  /**
   * This adapter is shared by all four string fields, none of which accepts null.
   */
  private val nativeViewerSessionIdAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "nativeViewerSessionId")

  public override fun fromJson(reader: JsonReader): FilePermissionShareSheetAddPeopleSelected {
    var nativeViewerSessionId: String? = null
    var fileKey: String? = null
    var trackingSessionId: String? = null
    var nativeSessionSequenceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key given as null fails here, while a key left out fails only after endObject.
        0 -> nativeViewerSessionId = nativeViewerSessionIdAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("nativeViewerSessionId", "native_viewer_session_id", reader)

        1 -> fileKey = nativeViewerSessionIdAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("fileKey", "file_key", reader)

        // tracking_session_id goes through the same non-null rule as the other constructor fields.
        2 -> trackingSessionId = nativeViewerSessionIdAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("trackingSessionId", "tracking_session_id", reader)

        // The sequence id is optional to send but may not be null when it is sent.
        3 -> nativeSessionSequenceId = nativeViewerSessionIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nativeSessionSequenceId",
            "native_session_sequence_id", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are discarded with their values, including nested structures.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"native_viewer_session_id":"v","file_key":"k"} fails here on trackingSessionId
    // through missingProperty.
    val result = FilePermissionShareSheetAddPeopleSelected(nativeViewerSessionId =
        nativeViewerSessionId ?: throw Util.missingProperty("nativeViewerSessionId",
            "native_viewer_session_id", reader), fileKey = fileKey ?: throw Util.missingProperty("fileKey",
            "file_key", reader), trackingSessionId = trackingSessionId ?: throw
        Util.missingProperty("trackingSessionId", "tracking_session_id", reader))
    // Override sequence id field with a provided value
    result.nativeSessionSequenceId = nativeSessionSequenceId ?: result.nativeSessionSequenceId
    return result
  }

  /**
   * A null event is rejected with a NullPointerException before anything is written.
   */
  public override fun toJson(writer: JsonWriter,
      value: FilePermissionShareSheetAddPeopleSelected?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("native_viewer_session_id")
    nativeViewerSessionIdAdapter.toJson(writer, value.nativeViewerSessionId)
    writer.name("file_key")
    nativeViewerSessionIdAdapter.toJson(writer, value.fileKey)
    writer.name("tracking_session_id")
    nativeViewerSessionIdAdapter.toJson(writer, value.trackingSessionId)
    // The sequence id is always emitted, so output from toJson carries it back through fromJson.
    writer.name("native_session_sequence_id")
    nativeViewerSessionIdAdapter.toJson(writer, value.nativeSessionSequenceId)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(FilePermissionShareSheetAddPeopleSelected)"
}
