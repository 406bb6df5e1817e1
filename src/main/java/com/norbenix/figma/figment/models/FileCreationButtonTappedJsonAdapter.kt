/*
 * Converts a FileCreationButtonTapped event to and from a JSON object with the keys file_type,
 * project_id, source and native_session_sequence_id. fromJson collects the keys in any order into
 * local nullable variables, builds the event once the object is closed, and only then copies in
 * the sequence id, which is a settable property of the event rather than a constructor argument.
 * toJson writes the same four keys in a fixed order. Both directions reuse the two String adapters
 * that are taken once from the Moshi instance at construction.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FileCreationButtonTappedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FileCreationButtonTapped>() {
  /**
   * The order here sets the indices that selectName returns: file_type is 0, project_id is 1,
   * source is 2 and native_session_sequence_id is 3, and any other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("file_type", "project_id", "source", "native_session_sequence_id")

  /**
   * This non-null String adapter also serves source and the sequence id, because all three are
   * plain strings.
   */
  private val fileTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fileType")

  /**
   * This adapter is nullable, so a JSON null for project_id is accepted and stored as null.
   */
  private val projectIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "projectId")

  override fun fromJson(reader: JsonReader): FileCreationButtonTapped {
    var fileType: String? = null
    var projectId: String? = null
    var source: String? = null
    var nativeSessionSequenceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, each read overwrites the variable, so the last occurrence wins.
      when (reader.selectName(options)) {
        // A file_type that is present but null fails at once through unexpectedNull, while an
        // absent one fails later through missingProperty.
        0 -> fileType = fileTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("fileType", "file_type", reader)
        1 -> projectId = projectIdAdapter.fromJson(reader)
        2 -> source = fileTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("source", "source", reader)
        3 -> nativeSessionSequenceId = fileTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("nativeSessionSequenceId", "native_session_sequence_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a nested object or array whole, so the loop resumes at the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"file_type":"a","source":"b"} yields projectId null and keeps whatever
    // sequence id the new event already holds.
    val result = FileCreationButtonTapped(
        fileType = fileType ?: throw Util.missingProperty("fileType", "file_type", reader),
        projectId = projectId,
        source = source ?: throw Util.missingProperty("source", "source", reader)
    )
    // Override sequence id field with a provided value
    result.nativeSessionSequenceId = nativeSessionSequenceId ?: result.nativeSessionSequenceId
    return result
  }

  /**
   * A null project_id goes through the nullable adapter, and whether it then appears in the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: FileCreationButtonTapped?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("file_type")
    fileTypeAdapter.toJson(writer, value.fileType)
    writer.name("project_id")
    projectIdAdapter.toJson(writer, value.projectId)
    writer.name("source")
    fileTypeAdapter.toJson(writer, value.source)
    writer.name("native_session_sequence_id")
    fileTypeAdapter.toJson(writer, value.nativeSessionSequenceId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FileCreationButtonTapped)"
}
