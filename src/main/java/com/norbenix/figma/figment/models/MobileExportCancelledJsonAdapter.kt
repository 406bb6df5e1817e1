/*
 * Converts MobileExportCancelled events to and from JSON using Moshi. fromJson matches each key by
 * its position in options and holds the values in locals. It then builds the event with the
 * primary constructor, or with the reflective defaults constructor when file_key was absent.
 * native_session_sequence_id is not a constructor argument, so it is set on the built object
 * afterwards. toJson writes all six keys in a fixed order through the same two String adapters.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobileExportCancelledJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MobileExportCancelled>() {
  /**
   * The index of each name is the value selectName returns in fromJson, so reordering this list
   * changes which branch handles which key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "native_viewer_session_id",
      "file_key",
      "tracking_session_id",
      "file_type",
      "export_target",
      "native_session_sequence_id")

  /**
   * This one adapter serves every non-nullable String property, for both reading and writing; it
   * can still return null for a JSON null, which fromJson rejects per field.
   */
  private val nativeViewerSessionIdAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "nativeViewerSessionId")

  private val fileKeyAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "fileKey")

  /**
   * Holds the defaults constructor after its first lookup; volatile makes the stored reference
   * visible across threads, and a race only repeats the lookup.
   */
  @Volatile
  private var cachedConstructor: Constructor<MobileExportCancelled>? = null

  /**
   * A capacity of 43 is the exact length: 21 for the prefix, 21 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("MobileExportCancelled").append(')') }

  override fun fromJson(reader: JsonReader): MobileExportCancelled {
    // All bits start set, and a set bit tells the defaults constructor to use that parameter's
    // default; bit 1 stands for fileKey, the second constructor parameter.
    var localMaskResult = -1
    var nativeViewerSessionId: String? = null
    var fileKey: String? = null
    var trackingSessionId: String? = null
    var fileType: String? = null
    var exportTarget: String? = null
    var nativeSessionSequenceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped together with their values, so extra fields never fail the
          // parse.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a required field throws here, while an absent key is only
          // caught after endObject by missingProperty.
          nativeViewerSessionId = nativeViewerSessionIdAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("nativeViewerSessionId", "native_viewer_session_id",
                  reader)
        }
        1 -> {
          fileKey = fileKeyAdapter.fromJson(reader)
          // Clearing bit 1 records that file_key was given, even as an explicit null, so its
          // default is not applied.
          localMaskResult = localMaskResult and 2.inv()
        }
        2 -> {
          trackingSessionId = nativeViewerSessionIdAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("trackingSessionId", "tracking_session_id", reader)
        }
        3 -> {
          fileType = nativeViewerSessionIdAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("fileType", "file_type", reader)
        }
        4 -> {
          exportTarget = nativeViewerSessionIdAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("exportTarget", "export_target", reader)
        }
        5 -> {
          nativeSessionSequenceId = nativeViewerSessionIdAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("nativeSessionSequenceId", "native_session_sequence_id",
                  reader)
        }
      }
    }
    reader.endObject()
    // -1 with bit 1 cleared is -3, the only value meaning every defaulted parameter came from
    // JSON.
    val localResult = if (localMaskResult == -3) {
      // All parameters with defaults are set, invoke the constructor directly
      MobileExportCancelled(
          nativeViewerSessionId = nativeViewerSessionId ?: throw Util.missingProperty("nativeViewerSessionId", "native_viewer_session_id", reader),
          fileKey = fileKey,
          trackingSessionId = trackingSessionId ?: throw Util.missingProperty("trackingSessionId", "tracking_session_id", reader),
          fileType = fileType ?: throw Util.missingProperty("fileType", "file_type", reader),
          exportTarget = exportTarget ?: throw Util.missingProperty("exportTarget", "export_target", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.cachedConstructor ?:
          MobileExportCancelled::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }
      // The arguments follow the defaults constructor's order: the five declared parameters, then
      // the mask, then the marker slot. With file_key missing, the mask stays -1 and bit 1 selects
      // fileKey's default.
      localConstructor.newInstance(
          nativeViewerSessionId ?: throw Util.missingProperty("nativeViewerSessionId", "native_viewer_session_id", reader),
          fileKey,
          trackingSessionId ?: throw Util.missingProperty("trackingSessionId", "tracking_session_id", reader),
          fileType ?: throw Util.missingProperty("fileType", "file_type", reader),
          exportTarget ?: throw Util.missingProperty("exportTarget", "export_target", reader),
          localMaskResult,
          /* DefaultConstructorMarker */ null)
    }

    // Initialize nativeSessionSequenceId after creation with defaultSequenceId() as fallback
    // if it wasn't provided in the JSON
    localResult.nativeSessionSequenceId = nativeSessionSequenceId ?: localResult.nativeSessionSequenceId
    return localResult
  }

  override fun toJson(writer: JsonWriter, `value`: MobileExportCancelled?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("native_viewer_session_id")
    nativeViewerSessionIdAdapter.toJson(writer, `value`.nativeViewerSessionId)
    writer.name("file_key")
    fileKeyAdapter.toJson(writer, `value`.fileKey)
    writer.name("tracking_session_id")
    nativeViewerSessionIdAdapter.toJson(writer, `value`.trackingSessionId)
    writer.name("file_type")
    nativeViewerSessionIdAdapter.toJson(writer, `value`.fileType)
    writer.name("export_target")
    nativeViewerSessionIdAdapter.toJson(writer, `value`.exportTarget)
    writer.name("native_session_sequence_id")
    nativeViewerSessionIdAdapter.toJson(writer, `value`.nativeSessionSequenceId)
    writer.endObject()
  }
}
