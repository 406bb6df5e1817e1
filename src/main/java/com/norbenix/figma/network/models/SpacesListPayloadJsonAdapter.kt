/*
 * Reads and writes SpacesListPayload as a JSON object with orgs, guestOrgs and personalTeams
 * arrays. Each element is converted by list adapters that Moshi builds from the element types, so
 * one list adapter handles both organization arrays. No key is required: a missing or null array
 * leaves the property null, and unknown keys are skipped.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused")
class SpacesListPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<SpacesListPayload>() {
    val options: JsonReader.Options = JsonReader.Options.of("orgs", "guestOrgs", "personalTeams")

    /**
     * Shared by orgs and guestOrgs. Each element goes through the adapter Moshi resolves for
     * OrganizationSpaceData, so an exception from one element stops the whole payload.
     */
    val listOfOrganizationSpaceDataAdapter: JsonAdapter<List<OrganizationSpaceData>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, OrganizationSpaceData::class.java),
        emptySet(),
        "orgs"
    )

    val listOfTeamDataAdapter: JsonAdapter<List<TeamData>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TeamData::class.java),
        emptySet(),
        "personalTeams"
    )

    override fun toString(): String = "GeneratedJsonAdapter(SpacesListPayload)"

    override fun fromJson(reader: JsonReader): SpacesListPayload {
        var orgs: List<OrganizationSpaceData>? = null
        var guestOrgs: List<OrganizationSpaceData>? = null
        var personalTeams: List<TeamData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> orgs = listOfOrganizationSpaceDataAdapter.fromJson(reader)
                // guestOrgs reuses the org list adapter, and a repeated key overwrites the earlier
                // list.
                1 -> guestOrgs = listOfOrganizationSpaceDataAdapter.fromJson(reader)
                2 -> personalTeams = listOfTeamDataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SpacesListPayload(
            orgs,
            guestOrgs,
            personalTeams
        )
    }

    override fun toJson(writer: JsonWriter, value_: SpacesListPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orgs")
        // All three keys are emitted in this order whichever lists are null; how a null is
        // rendered is left to the writer.
        listOfOrganizationSpaceDataAdapter.toJson(writer, value_.orgs)
        writer.name("guestOrgs")
        listOfOrganizationSpaceDataAdapter.toJson(writer, value_.guestOrgs)
        writer.name("personalTeams")
        listOfTeamDataAdapter.toJson(writer, value_.personalTeams)
        writer.endObject()
    }
}
