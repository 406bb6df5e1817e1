/*
 * Holds one organization's summary as parsed from JSON: its drafts project, teams and favorited
 * projects.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrgSummaryData(
  val orgId: String?,
  val drafts: ProjectData?,
  val teams: List<TeamData>,
  val favoritedProjects: List<ProjectData>?,
)
