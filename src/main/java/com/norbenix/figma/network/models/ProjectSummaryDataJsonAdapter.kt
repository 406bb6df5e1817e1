/*
 * Reads and writes ProjectSummaryData as a JSON object field by field. fromJson matches each key
 * against a fixed option list, hands the value to one of three delegate adapters taken from Moshi
 * at construction, and builds the data class once the object closes. toJson writes the five keys
 * in a fixed order with the same delegates.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProjectSummaryDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProjectSummaryData>() {
  /**
   * The order of these names fixes the indexes that selectName returns in fromJson, so any
   * reordering must be matched in the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("path",
      "description", "isFavorite", "orgId", "files")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "path")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.java, emptySet(), "isFavorite")

  private val listOfFileDataAdapter: JsonAdapter<List<FileData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FileData::class.java),
      emptySet(), "files")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ProjectSummaryData").append(')') }

  override fun fromJson(reader: JsonReader): ProjectSummaryData {
    reader.beginObject()
    var path: String? = null
    var description: String? = null
    var isFavorite: Boolean? = null
    var orgId: String? = null
    var files: List<FileData>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> path = nullableStringAdapter.fromJson(reader)
        1 -> description = nullableStringAdapter.fromJson(reader)
        2 -> isFavorite = nullableBooleanAdapter.fromJson(reader)
        3 -> orgId = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for files fails at once and names the field, while the other four
        // fields accept null.
        4 -> files = listOfFileDataAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("files", "files", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // A key outside the option list is dropped together with its whole value, nested or not.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProjectSummaryData(
        path = path,
        description = description,
        isFavorite = isFavorite,
        orgId = orgId,
        files = files ?: throw Util.missingProperty("files", "files", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ProjectSummaryData?) {
    if (value_ == null) {
      // A null argument throws instead of producing output, so this adapter cannot write a null
      // project by itself.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("path")
    nullableStringAdapter.toJson(writer, value_.path)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("isFavorite")
    nullableBooleanAdapter.toJson(writer, value_.isFavorite)
    writer.name("orgId")
    nullableStringAdapter.toJson(writer, value_.orgId)
    writer.name("files")
    listOfFileDataAdapter.toJson(writer, value_.files)
    writer.endObject()
  }
}
