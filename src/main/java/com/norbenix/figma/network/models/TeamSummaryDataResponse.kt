/*
 * Holds a user id and a team id together with that team's summary data.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamSummaryDataResponse(
    val userId: String,
    val teamId: String,
    val teamSummary: TeamSummaryData
)
