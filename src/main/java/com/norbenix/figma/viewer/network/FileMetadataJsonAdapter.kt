/*
 * Converts FileMetadata to and from a JSON object, passing the nested branchMetadata to the
 * FileBranchMetadata adapter taken from the same Moshi instance. Reading ignores unknown keys and
 * accepts an absent or null branchMetadata, but key and name must both be present and non-null.
 */
package com.norbenix.figma.viewer.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("ktlint")
internal class FileMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<FileMetadata>() {
  /**
   * The indices of these names are the branch numbers used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "name", "branchMetadata")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  /**
   * Any failure inside the nested object, such as a missing required branch field, propagates out
   * of this adapter.
   */
  private val nullableFileBranchMetadataAdapter: JsonAdapter<FileBranchMetadata?> =
      moshi.adapter(FileBranchMetadata::class.java, emptySet(), "branchMetadata")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("FileMetadata").append(')') }

  override fun fromJson(reader: JsonReader): FileMetadata {
    reader.beginObject()
    var key: String? = null
    var name: String? = null
    var branchMetadata: FileBranchMetadata? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for key or name throws here rather than being treated as absent.
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> branchMetadata = nullableFileBranchMetadataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are reported only after the whole object has been read, key before
    // name.
    return FileMetadata(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        branchMetadata = branchMetadata
    )
  }

  override fun toJson(writer: JsonWriter, value_: FileMetadata?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // branchMetadata is always written as a key, with a null value when it is absent.
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("branchMetadata")
    nullableFileBranchMetadataAdapter.toJson(writer, value_.branchMetadata)
    writer.endObject()
  }
}
