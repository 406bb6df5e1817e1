/*
 * Converts PrototypeTrackingSessionIdUpdated to and from a JSON object with four snake_case keys
 * using Moshi. fromJson reads each key into a local variable, then builds the object. If file_key
 * appeared, it calls the primary constructor directly; otherwise it uses a defaults constructor
 * found by reflection and cached in a field. native_session_sequence_id is not a constructor
 * argument, so it is set on the built object afterwards. One String adapter serves the three
 * non-null keys, and a second one reads file_key, where a JSON null is allowed. toJson writes all
 * four keys in a fixed order.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class PrototypeTrackingSessionIdUpdatedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PrototypeTrackingSessionIdUpdated>() {
  /**
   * selectName returns a name's index in this list, so the branches of the when in fromJson depend
   * on this exact order.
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
   * Set the first time fromJson needs the defaults constructor and reused after that; volatile so
   * that a value stored by one thread is visible to other threads.
   */
  @Volatile
  private var constructor: Constructor<PrototypeTrackingSessionIdUpdated>? = null

  override fun fromJson(reader: JsonReader): PrototypeTrackingSessionIdUpdated {
    reader.beginObject()
    var nativeViewerSessionId: String? = null
    var fileKey: String? = null
    var trackingSessionId: String? = null
    var nativeSessionSequenceId: String? = null
    // Every bit starts set. Reading file_key clears bit 1 (value 2), so -1 becomes 0xfffffffd,
    // which is -3. A bit that is still set tells the defaults constructor to ignore the passed
    // fileKey and use its declared default.
    var mask0 = -1
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. A JSON null for a required key throws
      // unexpectedNull at once, but a missing key is reported only after the whole object has been
      // read.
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
    val result: PrototypeTrackingSessionIdUpdated = if (mask0 == 0xfffffffd.toInt()) {
      @Suppress("DEPRECATION")
      PrototypeTrackingSessionIdUpdated(
        nativeViewerSessionId = nativeViewerSessionId ?:
            throw Util.missingProperty("nativeViewerSessionId", "native_viewer_session_id", reader),
        fileKey = fileKey,
        trackingSessionId = trackingSessionId ?:
            throw Util.missingProperty("trackingSessionId", "tracking_session_id", reader)
      )
    } else {
      // The parameters are the three Strings, the Int mask and the marker. With mask -1, the null
      // passed for fileKey is replaced by its declared default.
      val localConstructor: Constructor<PrototypeTrackingSessionIdUpdated> =
          this.constructor ?:
          PrototypeTrackingSessionIdUpdated::class.java.getDeclaredConstructor(String::class.java,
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
    // When the key was absent, the value set at construction stays in place.
    result.nativeSessionSequenceId = nativeSessionSequenceId ?: result.nativeSessionSequenceId
    return result
  }

  override fun toJson(writer: JsonWriter, value: PrototypeTrackingSessionIdUpdated?) {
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
   * The capacity of 55 is the exact length of the result: 21 for the prefix, 33 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("PrototypeTrackingSessionIdUpdated").append(')') }
}
