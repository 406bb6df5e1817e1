/*
 * Holds three lists read from a JSON object: orgs, guest orgs and personal teams, each of which
 * may be null.
 */
package com.norbenix.figma.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpacesListPayload(
    val orgs: List<OrganizationSpaceData>?,
    val guestOrgs: List<OrganizationSpaceData>?,
    val personalTeams: List<TeamData>?
)
