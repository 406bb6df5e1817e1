/*
 * Converts TeamSummaryData to and from a JSON object with the keys name, description, imgUrl and
 * projects. fromJson collects values into locals, skips unknown keys, and constructs the object
 * after the closing brace. toJson writes the four keys in a fixed order.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TeamSummaryDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TeamSummaryData>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "name",
          "description",
          "imgUrl",
          "projects"
      )

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * The parameterized List<ProjectData> type makes Moshi resolve a list adapter, which reads each
   * element with the ProjectData adapter from the same Moshi instance.
   */
  private val listOfProjectDataAdapter: JsonAdapter<List<ProjectData>> =
    moshi.adapter(Types.newParameterizedType(List::class.java, ProjectData::class.java), emptySet(),
        "projects")

  /**
   * Capacity 37 matches the result length: 21 + 15 + 1.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TeamSummaryData").append(')') }

  override fun fromJson(reader: JsonReader): TeamSummaryData {
    var name: String? = null
    var description: String? = null
    var imgUrl: String? = null
    var projects: List<ProjectData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          imgUrl = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          // A null projects value throws, but an empty array is accepted and yields an empty list.
          projects = listOfProjectDataAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("projects", "projects", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only projects is mandatory, so an object such as {"name":"x"} passes the loop and then fails
    // here with missingProperty.
    return TeamSummaryData(
        name = name,
        description = description,
        imgUrl = imgUrl,
        projects = projects ?: throw Util.missingProperty("projects", "projects", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TeamSummaryData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("imgUrl")
    nullableStringAdapter.toJson(writer, value_.imgUrl)
    writer.name("projects")
    listOfProjectDataAdapter.toJson(writer, value_.projects)
    writer.endObject()
  }
}
