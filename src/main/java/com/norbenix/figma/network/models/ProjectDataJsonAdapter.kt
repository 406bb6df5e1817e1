/*
 * Reads and writes ProjectData as a JSON object with the keys id, path, teamId, orgId and
 * isSubscribed, the last mapped to isFavorite. Reading matches each key against a fixed options
 * table by index, fills local variables, skips unknown keys and builds the object only after the
 * closing brace. Writing emits the same five keys in a fixed order, nulls included.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
    "ArrayInDataClass",
    "EnumEntryName",
    "RemoveRedundantQualifierName",
    "UnusedImport"
)
public class ProjectDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProjectData>() {
  /**
   * The capacity 33 is the exact text length: 21 characters of prefix, 11 of class name and one
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ProjectData").append(')')
  }

  /**
   * The order of these names fixes the indices that selectName returns in fromJson, from 0 for id
   * to 4 for isSubscribed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "path", "teamId", "orgId",
      "isSubscribed")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "teamId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.java, emptySet(), "isFavorite")

  public override fun fromJson(reader: JsonReader): ProjectData {
    var id: String? = null
    var path: String? = null
    var teamId: String? = null
    var orgId: String? = null
    var isFavorite: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key fails at once, while an absent key is caught
        // only after the loop.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path",
            reader)
        2 -> teamId = nullableStringAdapter.fromJson(reader)
        3 -> orgId = nullableStringAdapter.fromJson(reader)
        4 -> isFavorite = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing id or path throws here, and the three nullable fields stay null when absent.
    return ProjectData(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        path = path ?: throw Util.missingProperty("path", "path", reader),
        teamId = teamId,
        orgId = orgId,
        isFavorite = isFavorite
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProjectData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("path")
    stringAdapter.toJson(writer, value_.path)
    writer.name("teamId")
    nullableStringAdapter.toJson(writer, value_.teamId)
    writer.name("orgId")
    nullableStringAdapter.toJson(writer, value_.orgId)
    // Writes the wire key isSubscribed rather than the property name, so the output reads back
    // through the same options table.
    writer.name("isSubscribed")
    nullableBooleanAdapter.toJson(writer, value_.isFavorite)
    writer.endObject()
  }
}
