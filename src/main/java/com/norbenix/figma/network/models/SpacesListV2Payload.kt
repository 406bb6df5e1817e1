/*
 * Carries the orgs and teams lists and converts them into a SpacesResult of model objects.
 */
package com.norbenix.figma.network.models

import com.norbenix.figma.model.OrganizationSpaceModel
import com.norbenix.figma.model.TeamModel
import com.squareup.moshi.JsonClass
import v4.SpacesResult

@JsonClass(generateAdapter = true)
data class SpacesListV2Payload(
    val orgs: List<OrganizationSpaceData>?,
    val teams: List<TeamData>?
) {
    // Missing lists map to empty results.
    fun toSpacesResult(): SpacesResult {
        // Each org is copied field for field, and the list order is kept.
        val orgModels: List<OrganizationSpaceModel> = orgs?.map { o ->
            OrganizationSpaceModel(
                id = o.id,
                name = o.name,
                imageUrl = o.imageUrl,
                isGuest = o.isGuest,
                joinedAt = o.joinedAt
            )
        } ?: emptyList()
        // A team whose isOrgPendingDeletion is null gets false in its model, and the final
        // argument is passed positionally as null. With orgs = null and one team, the result has
        // no orgs and one team.
        val teamModels: List<TeamModel> = teams?.map { t ->
            TeamModel(
                id = t.id,
                name = t.name,
                isPendingDelete = t.isPendingDelete,
                createdAt = t.createdAt,
                orgId = t.orgId,
                isOrgPendingDeletion = t.isOrgPendingDeletion ?: false,
                orgName = t.orgName,
                null
            )
        } ?: emptyList()
        return SpacesResult(orgs = orgModels, teams = teamModels)
    }
}
