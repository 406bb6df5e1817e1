/*
 * Converts MobileExportCopy events to and from JSON using Moshi. fromJson collects values by key
 * index and tracks which of the three defaulted parameters appeared in a bit mask. It then calls
 * the primary constructor when all three were present, and otherwise calls the cached,
 * reflectively found defaults constructor with that mask. native_session_sequence_id is applied
 * after construction. toJson writes all nine keys in the order of options.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobileExportCopyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MobileExportCopy>() {
  /**
   * Each name's position is the branch number in fromJson; native_session_sequence_id at index 8
   * is the only key that is not a constructor parameter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "native_viewer_session_id",
      "file_key",
      "tracking_session_id",
      "file_type",
      "export_target",
      "export_format",
      "export_scale",
      "result",
      "native_session_sequence_id")

  private val nativeViewerSessionIdAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "nativeViewerSessionId")

  private val fileKeyAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "fileKey")

  /**
   * Uses the boxed Float type, so a missing or null export_scale stays null rather than becoming
   * 0.
   */
  private val exportScaleAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "exportScale")

  @Volatile
  private var cachedConstructor: Constructor<MobileExportCopy>? = null

  /**
   * 38 is the exact length: 21 for the prefix, 16 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MobileExportCopy").append(')') }

  override fun fromJson(reader: JsonReader): MobileExportCopy {
    // Bits 1, 5 and 6 stand for fileKey, exportFormat and exportScale, matching their positions
    // among the eight constructor parameters; a set bit means use the default.
    var localMaskResult = -1
    var nativeViewerSessionId: String? = null
    var fileKey: String? = null
    var trackingSessionId: String? = null
    var fileType: String? = null
    var exportTarget: String? = null
    var exportFormat: String? = null
    var exportScale: Float? = null
    var result: String? = null
    var nativeSessionSequenceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys and their values are skipped, so extra fields are tolerated.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          nativeViewerSessionId = nativeViewerSessionIdAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("nativeViewerSessionId", "native_viewer_session_id",
                  reader)
        }
        1 -> {
          fileKey = fileKeyAdapter.fromJson(reader)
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
          exportFormat = fileKeyAdapter.fromJson(reader)
          // Clearing 0x20 (bit 5) marks exportFormat as supplied, even when the JSON value is
          // null.
          localMaskResult = localMaskResult and 0x20.inv()
        }
        6 -> {
          exportScale = exportScaleAdapter.fromJson(reader)
          // Clearing 0x40 (bit 6) marks exportScale as supplied.
          localMaskResult = localMaskResult and 0x40.inv()
        }
        7 -> {
          // result has no default, so a JSON null fails right away, and an absent key fails later
          // through missingProperty.
          result = nativeViewerSessionIdAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("result", "result", reader)
        }
        8 -> {
          nativeSessionSequenceId = nativeViewerSessionIdAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("nativeSessionSequenceId", "native_session_sequence_id",
                  reader)
        }
      }
    }
    reader.endObject()
    // -1 minus 2, 32 and 64 gives -99, which is reached only when file_key, export_format and
    // export_scale all appeared. For example, if only file_key and export_format appear, the mask
    // is -35, so the reflective branch runs and bit 6 makes exportScale take its default.
    val localResult = if (localMaskResult == -99) {
      // All parameters with defaults are set, invoke the constructor directly
      MobileExportCopy(
          nativeViewerSessionId = nativeViewerSessionId ?: throw Util.missingProperty("nativeViewerSessionId", "native_viewer_session_id", reader),
          fileKey = fileKey,
          trackingSessionId = trackingSessionId ?: throw Util.missingProperty("trackingSessionId", "tracking_session_id", reader),
          fileType = fileType ?: throw Util.missingProperty("fileType", "file_type", reader),
          exportTarget = exportTarget ?: throw Util.missingProperty("exportTarget", "export_target", reader),
          exportFormat = exportFormat,
          exportScale = exportScale,
          result = result ?: throw Util.missingProperty("result", "result", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.cachedConstructor ?: MobileExportCopy::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Float::class.javaObjectType,
              String::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }
      // The eight property values must follow the declared parameter order, followed by the mask
      // and the marker slot; required values are null-checked here too, because this branch can
      // also run without them.
      localConstructor.newInstance(
          nativeViewerSessionId ?: throw Util.missingProperty("nativeViewerSessionId", "native_viewer_session_id", reader),
          fileKey,
          trackingSessionId ?: throw Util.missingProperty("trackingSessionId", "tracking_session_id", reader),
          fileType ?: throw Util.missingProperty("fileType", "file_type", reader),
          exportTarget ?: throw Util.missingProperty("exportTarget", "export_target", reader),
          exportFormat,
          exportScale,
          result ?: throw Util.missingProperty("result", "result", reader),
          localMaskResult,
          /* DefaultConstructorMarker */ null)
    }

    // Initialize nativeSessionSequenceId after creation with defaultSequenceId() as fallback
    // if it wasn't provided in the JSON
    localResult.nativeSessionSequenceId = nativeSessionSequenceId ?: localResult.nativeSessionSequenceId
    return localResult
  }

  override fun toJson(writer: JsonWriter, `value`: MobileExportCopy?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Also writes native_session_sequence_id, which fromJson reads outside construction, so a
    // round trip keeps its value.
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
    writer.name("export_format")
    fileKeyAdapter.toJson(writer, `value`.exportFormat)
    writer.name("export_scale")
    exportScaleAdapter.toJson(writer, `value`.exportScale)
    writer.name("result")
    nativeViewerSessionIdAdapter.toJson(writer, `value`.result)
    writer.name("native_session_sequence_id")
    nativeViewerSessionIdAdapter.toJson(writer, `value`.nativeSessionSequenceId)
    writer.endObject()
  }
}
