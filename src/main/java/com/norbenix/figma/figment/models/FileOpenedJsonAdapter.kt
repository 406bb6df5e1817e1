/*
 * Serializes a FileOpened event to and from a JSON object keyed native_viewer_session_id,
 * file_key, source and native_session_sequence_id. All four values are non-null strings, so a
 * single String adapter from Moshi reads and writes every field. fromJson fills local variables
 * while looping over keys, rejects explicit nulls immediately, and rejects missing required keys
 * only after the object is fully consumed. The event is built from the three constructor fields,
 * and the sequence id is then applied to it, because it is a settable property outside the
 * constructor. toJson writes the keys back in the same order.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FileOpenedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FileOpened>() {
  /**
   * The indices follow this list: native_viewer_session_id is 0, file_key is 1, source is 2,
   * native_session_sequence_id is 3, and an unmatched name is -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("native_viewer_session_id",
      "file_key", "source", "native_session_sequence_id")

  /**
   * This is the only field adapter, and it is shared by all four keys because none of them may be
   * null.
   */
  private val nativeViewerSessionIDAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "nativeViewerSessionID")

  public override fun fromJson(reader: JsonReader): FileOpened {
    var nativeViewerSessionID: String? = null
    var fileKey: String? = null
    var source: String? = null
    var nativeSessionSequenceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any of these keys raises unexpectedNull naming both the Kotlin property
        // and the JSON key.
        0 -> nativeViewerSessionID = nativeViewerSessionIDAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("nativeViewerSessionID", "native_viewer_session_id", reader)

        1 -> fileKey = nativeViewerSessionIDAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("fileKey", "file_key", reader)

        2 -> source = nativeViewerSessionIDAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("source", "source", reader)

        // The sequence id is optional in the input, but when it is given it must not be null.
        3 -> nativeSessionSequenceId = nativeViewerSessionIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nativeSessionSequenceId",
            "native_session_sequence_id", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value keeps the reader aligned for the next hasNext check.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with only native_viewer_session_id and source fails here on fileKey
    // through missingProperty.
    val result = FileOpened(
        nativeViewerSessionID = nativeViewerSessionID ?: throw
            Util.missingProperty("nativeViewerSessionID", "native_viewer_session_id", reader),
        fileKey = fileKey ?: throw Util.missingProperty("fileKey", "file_key", reader), source =
            source ?: throw Util.missingProperty("source", "source", reader))
    // Override sequence id field with a provided value
    result.nativeSessionSequenceId = nativeSessionSequenceId ?: result.nativeSessionSequenceId
    return result
  }

  /**
   * A null event throws a NullPointerException before anything is written, so the writer is never
   * left inside a half-open object.
   */
  public override fun toJson(writer: JsonWriter, value: FileOpened?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("native_viewer_session_id")
    nativeViewerSessionIDAdapter.toJson(writer, value.nativeViewerSessionID)
    writer.name("file_key")
    nativeViewerSessionIDAdapter.toJson(writer, value.fileKey)
    writer.name("source")
    nativeViewerSessionIDAdapter.toJson(writer, value.source)
    // The sequence id is written as held on the event, whether or not it came from parsed JSON.
    writer.name("native_session_sequence_id")
    nativeViewerSessionIDAdapter.toJson(writer, value.nativeSessionSequenceId)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(FileOpened)"
}
