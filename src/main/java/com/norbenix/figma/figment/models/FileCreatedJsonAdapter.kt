/*
 * Converts FileCreated events to and from JSON. project_id is the only key that may be null or
 * absent, while file_type, file_key and source must be present and non-null. As in
 * FileClosedJsonAdapter, native_session_sequence_id is rejected if it is an explicit null. It is
 * assigned to the object after construction and keeps the object's own value when absent. toJson
 * writes all five keys in the same order as options.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("RedundantOverride")
public class FileCreatedJsonAdapter(moshi: Moshi) : JsonAdapter<FileCreated>() {
  /**
   * Each name's position is the branch number in fromJson; native_session_sequence_id at index 4
   * has no matching constructor parameter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("file_type", "project_id",
      "file_key", "source", "native_session_sequence_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fileType")

  /**
   * Used only for project_id, which is the one key allowed to read or write null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "projectId")

  /**
   * The capacity of 33 is 21 prefix characters, 11 for the class name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("FileCreated").append(')') }

  override fun fromJson(reader: JsonReader): FileCreated? {
    var fileType: String? = null
    var projectId: String? = null
    var fileKey: String? = null
    var source: String? = null
    var nativeSessionSequenceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
              fileType = stringAdapter.fromJson(reader)
              if (fileType == null) {
                  throw Util.unexpectedNull("fileType", "file_type", reader)
              }
          }
        // There is no null check or mask here, because projectId declares no default; an absent
        // key and an explicit null both leave it null.
        1 -> projectId = nullableStringAdapter.fromJson(reader)
        2 -> {
              fileKey = stringAdapter.fromJson(reader)
              if (fileKey == null) {
                  throw Util.unexpectedNull("fileKey", "file_key", reader)
              }
          }
        3 -> {
              source = stringAdapter.fromJson(reader)
              if (source == null) {
                  throw Util.unexpectedNull("source", "source", reader)
              }
          }
        4 -> {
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
    // projectId is passed exactly as read, so an object built from JSON without project_id equals
    // one built from JSON with project_id set to null.
    val result = FileCreated(
        fileType = fileType ?: throw Util.missingProperty("fileType", "file_type", reader),
      projectId = projectId,
        fileKey = fileKey ?: throw Util.missingProperty("fileKey", "file_key", reader),
        source = source ?: throw Util.missingProperty("source", "source", reader)
    )

    // The Elvis operator keeps the object's existing value when the key was absent from the input.
    result.nativeSessionSequenceId = nativeSessionSequenceId ?: result.nativeSessionSequenceId
    return result
  }

  override fun toJson(writer: JsonWriter, value: FileCreated?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("file_type")
    stringAdapter.toJson(writer, value.fileType)
    writer.name("project_id")
    // A null projectId is written through the nullable adapter, while the keys written before and
    // after it use the non-null one.
    nullableStringAdapter.toJson(writer, value.projectId)
    writer.name("file_key")
    stringAdapter.toJson(writer, value.fileKey)
    writer.name("source")
    stringAdapter.toJson(writer, value.source)
    writer.name("native_session_sequence_id")
    stringAdapter.toJson(writer, value.nativeSessionSequenceId)
    writer.endObject()
  }
}
