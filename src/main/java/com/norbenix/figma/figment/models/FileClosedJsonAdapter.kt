/*
 * Converts FileClosed events to and from JSON. Besides the three constructor keys, fromJson reads
 * native_session_sequence_id, which is not a constructor parameter. It assigns that value to the
 * constructed object's mutable property afterward. All four keys reject an explicit null, but only
 * the three constructor keys must be present. No mask or defaults constructor is needed, because
 * none of the constructor parameters declares a default.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("RedundantOverride")
public class FileClosedJsonAdapter(moshi: Moshi) : JsonAdapter<FileClosed>() {
  /**
   * The fourth name has no constructor parameter; its index 3 leads to a value that is assigned
   * after construction.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("native_viewer_session_id",
      "file_key", "tracking_session_id", "native_session_sequence_id")

  /**
   * One non-nullable string adapter serves all four keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "nativeViewerSessionID")

  /**
   * The capacity of 32 is 21 prefix characters, 10 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("FileClosed").append(')') }

  override fun fromJson(reader: JsonReader): FileClosed? {
    var nativeViewerSessionID: String? = null
    var fileKey: String? = null
    var trackingSessionID: String? = null
    var nativeSessionSequenceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
              nativeViewerSessionID = stringAdapter.fromJson(reader)
              if (nativeViewerSessionID == null) {
                  throw Util.unexpectedNull("nativeViewerSessionID",
                  "native_viewer_session_id", reader)
              }
          }
        1 -> {
              fileKey = stringAdapter.fromJson(reader)
              if (fileKey == null) {
                  throw Util.unexpectedNull("fileKey", "file_key", reader)
              }
          }
        2 -> {
              trackingSessionID = stringAdapter.fromJson(reader)
              if (trackingSessionID == null) {
                  throw Util.unexpectedNull("trackingSessionID", "tracking_session_id", reader)
              }
          }
        3 -> {
            nativeSessionSequenceId = stringAdapter.fromJson(reader)
            if (nativeSessionSequenceId == null) {
                throw Util.unexpectedNull("nativeSessionSequenceId",
                    "native_session_sequence_id", reader)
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
    val result = FileClosed(
        nativeViewerSessionID = nativeViewerSessionID ?: throw Util.missingProperty("nativeViewerSessionID", "native_viewer_session_id", reader),
        fileKey = fileKey ?: throw Util.missingProperty("fileKey", "file_key", reader),
        trackingSessionID =
        trackingSessionID ?: throw Util.missingProperty("trackingSessionID",
            "tracking_session_id", reader)
    )

    // If the key was absent, the property is assigned its own current value, which keeps whatever
    // the object held after construction.
    result.nativeSessionSequenceId = nativeSessionSequenceId
            ?: result.nativeSessionSequenceId
    return result
  }

  override fun toJson(writer: JsonWriter, value: FileClosed?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("native_viewer_session_id")
    stringAdapter.toJson(writer, value.nativeViewerSessionID)
    writer.name("file_key")
    stringAdapter.toJson(writer, value.fileKey)
    writer.name("tracking_session_id")
    stringAdapter.toJson(writer, value.trackingSessionID)
    writer.name("native_session_sequence_id")
    // native_session_sequence_id is written through the same non-nullable string adapter as the
    // three constructor keys.
    stringAdapter.toJson(writer, value.nativeSessionSequenceId)
    writer.endObject()
  }
}
