/*
 * Serializes SlidePresentationOpened with Moshi, with source in the place that tracking_session_id
 * holds for the closed event. Reading gathers native_viewer_session_id, file_key, source and
 * native_session_sequence_id into locals. After endObject it builds the event from the first three
 * and assigns the fourth to the inherited property. Writing emits the same four keys in that
 * order.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SlidePresentationOpenedJsonAdapter(moshi: Moshi) :
    JsonAdapter<SlidePresentationOpened>() {
  /**
   * The order of these names fixes the selectName indices 0 to 3 used in fromJson; reordering one
   * without the other sends values to the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("native_viewer_session_id",
      "file_key",
      "source",
      "native_session_sequence_id")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "nativeViewerSessionId")

  public override fun fromJson(reader: JsonReader): SlidePresentationOpened {
    var nativeViewerSessionId: String? = null
    var fileKey: String? = null
    var source: String? = null
    var nativeSessionSequenceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"source":"link","x":[1]}, "source" gives 2, while "x" gives -1 and its array is
      // skipped.
      when (reader.selectName(options)) {
        0 -> {
          nativeViewerSessionId = stringAdapter.fromJson(reader)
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
          // A JSON null for source throws immediately; only a missing key reaches the
          // missingProperty check below.
          source = stringAdapter.fromJson(reader)
          if (source == null) {
            throw Util.unexpectedNull("source", "source", reader)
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
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Construction waits until the whole object is read, so keys may arrive in any order. The
    // first absent required key, in argument order, is the one reported.
    var result = SlidePresentationOpened(
        nativeViewerSessionId = nativeViewerSessionId ?: throw Util.missingProperty("nativeViewerSessionId", "native_viewer_session_id", reader),
        fileKey = fileKey ?: throw Util.missingProperty("fileKey", "file_key", reader),
        source = source ?: throw Util.missingProperty("source", "source", reader)
    )
    // This is not a constructor parameter, so it is set afterwards; without the key, the default
    // on the new instance stays.
    result.nativeSessionSequenceId = nativeSessionSequenceId ?: result.nativeSessionSequenceId
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: SlidePresentationOpened?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("native_viewer_session_id")
    stringAdapter.toJson(writer, value_.nativeViewerSessionId)
    writer.name("file_key")
    stringAdapter.toJson(writer, value_.fileKey)
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.name("native_session_sequence_id")
    stringAdapter.toJson(writer, value_.nativeSessionSequenceId)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(SlidePresentationOpened)"
}
