/*
 * Reads and writes ProjectResponseData as a JSON object keyed id, path, team_id and org_id.
 * fromJson walks the object once, matching names by position in the options table, storing values
 * in locals and discarding unknown keys with their values. Only after endObject does it require id
 * and path. toJson writes all four keys in that order, emitting null for absent team or org ids.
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
public class ProjectResponseDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProjectResponseData>() {
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ProjectResponseData").append(')')
  }

  /**
   * Indices 0 to 3 here line up with the branches in fromJson, so reordering one without the other
   * would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "path", "team_id", "org_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "teamId")

  public override fun fromJson(reader: JsonReader): ProjectResponseData {
    var id: String? = null
    var path: String? = null
    var teamId: String? = null
    var orgId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For example, {"id": null} throws here, whereas {"path": "p"} without any id throws later
        // from missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path",
            reader)
        2 -> teamId = nullableStringAdapter.fromJson(reader)
        3 -> orgId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName consumes the unknown key and skipValue its whole
          // value, nested objects included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProjectResponseData(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        path = path ?: throw Util.missingProperty("path", "path", reader),
        teamId = teamId,
        orgId = orgId
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProjectResponseData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("path")
    stringAdapter.toJson(writer, value_.path)
    writer.name("team_id")
    nullableStringAdapter.toJson(writer, value_.teamId)
    writer.name("org_id")
    nullableStringAdapter.toJson(writer, value_.orgId)
    writer.endObject()
  }
}
