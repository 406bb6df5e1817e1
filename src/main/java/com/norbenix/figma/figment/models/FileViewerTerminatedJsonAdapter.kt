/*
 * Reads and writes FileViewerTerminated as a flat JSON object with the keys "file_key", "context",
 * "timestamp" and "sentAt". Reading collects each field into a nullable local and skips unknown
 * keys. Once the object closes it builds the event, throwing if any field was null or missing.
 * Writing emits the same four keys in a fixed order.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FileViewerTerminatedJsonAdapter(moshi: Moshi) : JsonAdapter<FileViewerTerminated>() {
  /**
   * The position in this list is the branch number that selectName returns below, so the order
   * must match the when cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("file_key", "context",
      "timestamp", "sentAt")

  private val fileKeyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "fileKey")

  private val contextAdapter: JsonAdapter<FigmentAnalyticsContext> =
      moshi.adapter(FigmentAnalyticsContext::class.java, emptySet(), "context")

  /**
   * Shared by timestamp and sentAt, since both are Long.
   */
  private val timestampAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "timestamp")

  override fun fromJson(reader: JsonReader): FileViewerTerminated {
    var fileKey: String? = null
    var context: FigmentAnalyticsContext? = null
    var timestamp: Long? = null
    var sentAt: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> fileKey = fileKeyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileKey",
            "file_key", reader)
        1 -> context = contextAdapter.fromJson(reader) ?: throw Util.unexpectedNull("context",
            "context", reader)
        2 -> timestamp = timestampAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        // Reuses timestampAdapter; this JSON key is camelCase, unlike file_key.
        3 -> sentAt = timestampAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sentAt",
            "sentAt", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four fields are required: an object lacking "sentAt", for example, throws a
    // missing-property error naming both the property and the JSON key.
    return FileViewerTerminated(
        fileKey = fileKey ?: throw Util.missingProperty("fileKey", "file_key", reader),
        context = context ?: throw Util.missingProperty("context", "context", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        sentAt = sentAt ?: throw Util.missingProperty("sentAt", "sentAt", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: FileViewerTerminated?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("file_key")
    fileKeyAdapter.toJson(writer, value.fileKey)
    writer.name("context")
    contextAdapter.toJson(writer, value.context)
    writer.name("timestamp")
    timestampAdapter.toJson(writer, value.timestamp)
    writer.name("sentAt")
    timestampAdapter.toJson(writer, value.sentAt)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("FileViewerTerminated").append(')') }
}
