/*
 * Converts SpacesListV2Payload to and from a JSON object with orgs and teams arrays. fromJson
 * fills two locals from matching keys, skips any others and builds the payload after endObject.
 * toJson writes both keys in that same order. Both lists are optional, so a missing or null key
 * yields null, which toSpacesResult later turns into an empty list.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused")
class SpacesListV2PayloadJsonAdapter(moshi: Moshi) : JsonAdapter<SpacesListV2Payload>() {
    val options: JsonReader.Options = JsonReader.Options.of("orgs", "teams")

    /**
     * Built once per adapter instance; Moshi resolves the element adapter from the type passed
     * here.
     */
    val listOfOrganizationSpaceDataAdapter: JsonAdapter<List<OrganizationSpaceData>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, OrganizationSpaceData::class.java),
        emptySet(),
        "orgs"
    )

    val listOfTeamDataAdapter: JsonAdapter<List<TeamData>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TeamData::class.java),
        emptySet(),
        "teams"
    )

    override fun toString(): String = "GeneratedJsonAdapter(SpacesListV2Payload)"

    override fun fromJson(reader: JsonReader): SpacesListV2Payload {
        var orgs: List<OrganizationSpaceData>? = null
        var teams: List<TeamData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> orgs = listOfOrganizationSpaceDataAdapter.fromJson(reader)
                // A personalTeams key, as read by SpacesListPayloadJsonAdapter, is not matched
                // here and is skipped.
                1 -> teams = listOfTeamDataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SpacesListV2Payload(
            orgs,
            teams
        )
    }

    override fun toJson(writer: JsonWriter, value_: SpacesListV2Payload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orgs")
        listOfOrganizationSpaceDataAdapter.toJson(writer, value_.orgs)
        writer.name("teams")
        listOfTeamDataAdapter.toJson(writer, value_.teams)
        writer.endObject()
    }
}
