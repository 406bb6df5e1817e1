/*
 * Serializes PrototypeViewerTerminated with Moshi using the same steps as its sibling adapters.
 * fromJson fills local variables by key index and then constructs the event. It uses the primary
 * constructor when file_key was read and a cached reflective defaults constructor when it was not.
 * After construction it assigns native_session_sequence_id only if that key was present. toJson
 * emits the four keys in the order of the options list.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class PrototypeViewerTerminatedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PrototypeViewerTerminated>() {
  /**
   * The when branches in fromJson rely on this order: 0 native_viewer_session_id, 1 file_key, 2
   * tracking_session_id, 3 native_session_sequence_id.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "native_viewer_session_id",
      "file_key",
      "tracking_session_id",
      "native_session_sequence_id"
  )

  private val nativeViewerSessionIdAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "nativeViewerSessionId")

  private val fileKeyAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "fileKey")

  /**
   * Filled on first use of the defaults path and read again on later calls; volatile so that other
   * threads can see the stored constructor.
   */
  @Volatile
  private var constructor: Constructor<PrototypeViewerTerminated>? = null

  override fun fromJson(reader: JsonReader): PrototypeViewerTerminated {
    reader.beginObject()
    var nativeViewerSessionId: String? = null
    var fileKey: String? = null
    var trackingSessionId: String? = null
    var nativeSessionSequenceId: String? = null
    // The mask starts as all ones (-1). Seeing file_key ANDs it with 0xfffffffd, which leaves -3.
    // Bit 1 set means fileKey takes its default.
    var mask0 = -1
    while (reader.hasNext()) {
      // Unknown keys are skipped together with their values. For a duplicate key, the last value
      // wins. An explicit null is accepted only for file_key.
      when (reader.selectName(options)) {
        0 -> {
          nativeViewerSessionId = nativeViewerSessionIdAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("nativeViewerSessionId",
              "native_viewer_session_id", reader)
        }
        1 -> {
          fileKey = fileKeyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> trackingSessionId = nativeViewerSessionIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("trackingSessionId", "tracking_session_id", reader)
        3 -> nativeSessionSequenceId = nativeViewerSessionIdAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("nativeSessionSequenceId", "native_session_sequence_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val result: PrototypeViewerTerminated = if (mask0 == 0xfffffffd.toInt()) {
      @Suppress("DEPRECATION")
      PrototypeViewerTerminated(
        nativeViewerSessionId = nativeViewerSessionId ?:
            throw Util.missingProperty("nativeViewerSessionId", "native_viewer_session_id", reader),
        fileKey = fileKey,
        trackingSessionId = trackingSessionId ?:
            throw Util.missingProperty("trackingSessionId", "tracking_session_id", reader)
      )
    } else {
      // Reflection finds the constructor taking three Strings, an Int mask and the marker. With
      // mask -1, it substitutes fileKey's default value.
      val localConstructor: Constructor<PrototypeViewerTerminated> =
          this.constructor ?:
          PrototypeViewerTerminated::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }
      localConstructor.newInstance(
          nativeViewerSessionId ?: throw Util.missingProperty("nativeViewerSessionId", "native_viewer_session_id", reader),
          fileKey,
          trackingSessionId ?: throw Util.missingProperty("trackingSessionId", "tracking_session_id", reader),
          mask0,
          null
      )
    }
    // The object keeps its existing value unless the key appeared in the JSON.
    result.nativeSessionSequenceId = nativeSessionSequenceId ?: result.nativeSessionSequenceId
    return result
  }

  override fun toJson(writer: JsonWriter, value: PrototypeViewerTerminated?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("native_viewer_session_id")
    nativeViewerSessionIdAdapter.toJson(writer, value.nativeViewerSessionId)
    writer.name("file_key")
    fileKeyAdapter.toJson(writer, value.fileKey)
    writer.name("tracking_session_id")
    nativeViewerSessionIdAdapter.toJson(writer, value.trackingSessionId)
    writer.name("native_session_sequence_id")
    nativeViewerSessionIdAdapter.toJson(writer, value.nativeSessionSequenceId)
    writer.endObject()
  }

  /**
   * 47 is the exact result length: 21 + 25 + 1.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("PrototypeViewerTerminated").append(')') }
}
