/*
 * Defines three live-graph subscriptions for org, team and project summaries. Each is built by the
 * factory from a subscribe callback, an unsubscribe callback taking the same id, and a mapper that
 * turns the response data into a model. The org mapper also groups favorited projects under their
 * teams. The project mapper shares one file-level ClientMeta JSON adapter.
 */
package com.norbenix.figma.compose.browse.network

import com.norbenix.figma.model.OrgSummary
import com.norbenix.figma.model.ProjectSummary
import com.norbenix.figma.model.TeamSummary
import com.norbenix.figma.network.MOSHI
import com.norbenix.figma.network.livegraph.LiveGraphSubscriptionFactory
import com.norbenix.figma.network.livegraph.LiveGraphSubscriptionImpl
import com.norbenix.figma.network.models.ClientMeta
import com.norbenix.figma.network.models.OrgSummaryData
import com.norbenix.figma.network.models.ProjectSummaryData
import com.norbenix.figma.network.models.TeamSummaryData

val OrgSummarySubscription: LiveGraphSubscriptionImpl<String?, OrgSummaryData, OrgSummary?> =
    LiveGraphSubscriptionFactory.createSubscription(
        { id -> subOrgSummary(id) },
        { id -> unsubOrgSummary(id) },
    ) { data -> with(data) {
        val drafts = drafts?.toProject()
        // If two teams share an id, the later one wins in this map, while teamIds below still
        // lists that id twice.
        val teamsById = teams.associate { it.id to it.toTeam() }
        val teamIds = teams.map { it.id }

        // Attach each favorited project to the team it belongs to
        favoritedProjects?.forEach { projectData ->
            teamsById[projectData.teamId]?.projects?.add(projectData.toProject())
        }
        val orderedTeams = teamIds.mapNotNull { teamsById[it] }

        // Without drafts the whole result is null, even when teams are present.
        drafts?.let { draftProject ->
            OrgSummary(draftProject, orderedTeams)
        }
    } }

val TeamSummarySubscription: LiveGraphSubscriptionImpl<String, TeamSummaryData, TeamSummary> =
    LiveGraphSubscriptionFactory.createSubscription(
        { id -> subTeamProjects(id) },
        { id -> unsubTeamProjects(id) },
        responseToOutput = TeamSummaryData::toTeamSummary,
    )


/**
 * Built once and reused by every project response mapping.
 */
private val clientMetaJsonAdapter = MOSHI.adapter(ClientMeta::class.java)
val ProjectSummarySubscription: LiveGraphSubscriptionImpl<String, ProjectSummaryData, ProjectSummary> =
    LiveGraphSubscriptionFactory.createSubscription(
        { id -> subProjectFiles(id) },
        { id -> unsubProjectFiles(id) },
    ) {
        it.toProjectSummary(clientMetaJsonAdapter)
    }
