/*
 * Reads and writes a FileCreationFailed event as a JSON object keyed file_type, project_id, source
 * and native_session_sequence_id. fromJson scans the object once and checks the required fields
 * only after endObject. It constructs the event from the three constructor fields and then sets
 * the sequence id on the result, keeping the event's own value when the key is absent. toJson
 * emits all four keys in one fixed order using the same two String adapters, so output from toJson
 * can be read back by fromJson.
 */
package com.norbenix.figma.figment.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FileCreationFailedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FileCreationFailed>() {
  /**
   * selectName maps file_type to 0, project_id to 1, source to 2 and native_session_sequence_id to
   * 3, and any unlisted key to -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("file_type", "project_id",
      "source", "native_session_sequence_id")

  /**
   * One non-null String adapter handles every required string field, including source and the
   * sequence id.
   */
  private val fileTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fileType")

  private val projectIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "projectId")

  public override fun fromJson(reader: JsonReader): FileCreationFailed {
    var fileType: String? = null
    var projectId: String? = null
    var source: String? = null
    var nativeSessionSequenceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> fileType = fileTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileType",
            "file_type", reader)

        // project_id is the only key whose JSON null is allowed.
        1 -> projectId = projectIdAdapter.fromJson(reader)

        2 -> source = fileTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source",
            "source", reader)

        // An explicit null here throws, but omitting the key leaves the event's existing sequence
        // id in place.
        3 -> nativeSessionSequenceId = fileTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nativeSessionSequenceId",
            "native_session_sequence_id", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown key and its whole value are dropped, so extra fields from newer payloads
          // do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked here rather than in the loop, so a missing file_type or source
    // throws even if the rest of the object parsed.
    val result = FileCreationFailed(
        fileType = fileType ?: throw Util.missingProperty("fileType", "file_type", reader),
        projectId = projectId,
        source = source ?: throw Util.missingProperty("source", "source", reader),
    )
    // Override sequence id field with a provided value
    result.nativeSessionSequenceId = nativeSessionSequenceId ?: result.nativeSessionSequenceId
    return result
  }

  /**
   * Passing a null event throws, and a caller that wants JSON null must wrap this adapter with
   * nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value: FileCreationFailed?) {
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
    // The sequence id is written last, after the constructor fields, mirroring the order in
    // options.
    writer.name("native_session_sequence_id")
    fileTypeAdapter.toJson(writer, value.nativeSessionSequenceId)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(FileCreationFailed)"
}
