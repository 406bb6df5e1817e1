/*
 * Converts OrgSummaryData to and from a JSON object using delegate adapters taken from the given
 * Moshi instance. fromJson matches each name against a fixed option table, reads the value with
 * that field's delegate and then builds the object. Only teams is required, and the other three
 * fields fall back to null. toJson always writes all four names in one fixed order, nulls
 * included.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OrgSummaryDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrgSummaryData>() {
  /**
   * The branches in fromJson rely on this index order, from 0 for orgId to 3 for
   * favoritedProjects, so reordering these names would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("orgId", "drafts", "teams",
      "favoritedProjects")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "orgId")

  private val nullableProjectDataAdapter: JsonAdapter<ProjectData?> =
      moshi.adapter(ProjectData::class.java, emptySet(), "drafts")

  private val listOfTeamDataAdapter: JsonAdapter<List<TeamData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TeamData::class.java), emptySet(),
      "teams")

  private val nullableListOfProjectDataAdapter: JsonAdapter<List<ProjectData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProjectData::class.java),
      emptySet(), "favoritedProjects")

  override fun toString(): String = "GeneratedJsonAdapter(OrgSummaryData)"

  override fun fromJson(reader: JsonReader): OrgSummaryData {
    var orgId: String? = null
    var drafts: ProjectData? = null
    // Kept nullable so an unseen teams key can be told apart from one that was read.
    var teams: List<TeamData>? = null
    var favoritedProjects: List<ProjectData>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> orgId = nullableStringAdapter.fromJson(reader)
        1 -> drafts = nullableProjectDataAdapter.fromJson(reader)
        // An explicit JSON null for teams throws here; a teams key that never appears is only
        // caught when the object is built below.
        2 -> teams = listOfTeamDataAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("teams", "teams", reader)
        3 -> favoritedProjects = nullableListOfProjectDataAdapter.fromJson(reader)
      }
    }
    reader.endObject()

    return OrgSummaryData(
        orgId = orgId,
        drafts = drafts,
        teams = teams ?: throw Util.missingProperty("teams", "teams", reader),
        favoritedProjects = favoritedProjects)
  }

  override fun toJson(writer: JsonWriter, value_: OrgSummaryData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orgId")
    nullableStringAdapter.toJson(writer, value_.orgId)
    writer.name("drafts")
    nullableProjectDataAdapter.toJson(writer, value_.drafts)
    writer.name("teams")
    listOfTeamDataAdapter.toJson(writer, value_.teams)
    writer.name("favoritedProjects")
    // An absent favoritedProjects list is written as a JSON null rather than left out.
    nullableListOfProjectDataAdapter.toJson(writer, value_.favoritedProjects)
    writer.endObject()
  }
}
