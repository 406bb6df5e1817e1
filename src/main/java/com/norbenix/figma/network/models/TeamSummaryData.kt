/*
 * Holds a team summary decoded from JSON, where only projects must be present. toTeamSummary maps
 * each ProjectData through toProject, keeping the order.
 */
package com.norbenix.figma.network.models

import com.norbenix.figma.model.CanonicalTeamSummaryProvider
import com.norbenix.figma.model.TeamSummary
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamSummaryData(
    val name: String?,
    val description: String?,
    val imgUrl: String?,
    val projects: List<ProjectData>,
) : CanonicalTeamSummaryProvider {
    override fun toTeamSummary() =
        TeamSummary(name, description, imgUrl, projects.map(ProjectData::toProject))
}
