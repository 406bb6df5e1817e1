/*
 * Converts TeamSummaryDataResponse to and from a JSON object with the keys userId, teamId and
 * teamSummary. fromJson collects each field into a nullable local while it scans the keys, then
 * checks them all after the object ends. An explicit JSON null fails at once, while an absent key
 * fails only when the result is built.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@kotlin.Suppress("DEPRECATION_ERROR")
class TeamSummaryDataResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<TeamSummaryDataResponse>() {
  override fun fromJson(reader: JsonReader): TeamSummaryDataResponse {
    var userId: String? = null
    var teamId: String? = null
    var teamSummary: TeamSummaryData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A later duplicate key overwrites the earlier value, because each match simply reassigns
        // the local.
        0 -> userId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("userId", "userId", reader)
        1 -> teamId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("teamId", "teamId", reader)
        2 -> teamSummary = teamSummaryDataAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("teamSummary", "teamSummary", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any of the three keys still unset here raises a missing-property error that names it; for
    // example {"userId":"u","teamId":"t"} fails on teamSummary.
    return TeamSummaryDataResponse(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        teamId = teamId ?: throw Util.missingProperty("teamId", "teamId", reader),
        teamSummary = teamSummary ?: throw Util.missingProperty("teamSummary", "teamSummary",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TeamSummaryDataResponse?) {
    // Null is rejected rather than written, so callers that need nullable output must wrap this
    // adapter with nullSafe().
    if (value === null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, value.userId)
    writer.name("teamId")
    stringAdapter.toJson(writer, value.teamId)
    writer.name("teamSummary")
    teamSummaryDataAdapter.toJson(writer, value.teamSummary)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TeamSummaryDataResponse)"

  private val options: JsonReader.Options = JsonReader.Options.of("userId", "teamId",
      "teamSummary")

  private val stringAdapter: JsonAdapter<kotlin.String> =
      moshi.adapter<kotlin.String>(kotlin.String::class.java, emptySet(), "userId")

  private val teamSummaryDataAdapter: JsonAdapter<TeamSummaryData> =
      moshi.adapter<TeamSummaryData>(TeamSummaryData::class.java, emptySet(), "teamSummary")
}
