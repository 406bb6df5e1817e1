/*
 * Carries a team's display fields and read-only projects, without id or membership data.
 */
package com.norbenix.figma.model

data class TeamSummary(
    val name: String?,
    val description: String?,
    val imageUrl: String?,
    val projects: List<Project>
)
