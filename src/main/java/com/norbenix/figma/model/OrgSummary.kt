package com.norbenix.figma.model

/**
 * A summary model for [Organization]s.
 */
data class OrgSummary(
    val draftsProject: Project,
    val myTeams: List<Team>,
)
