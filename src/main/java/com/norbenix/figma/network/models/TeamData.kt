/*
 * Holds one team decoded from JSON, where id, isMember and memberCount must be present. toTeam
 * copies its fields into a Team and adds a new empty ArrayList.
 */
package com.norbenix.figma.network.models

import com.norbenix.figma.model.CanonicalTeamProvider
import com.norbenix.figma.model.Team
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamData(
    val id: String,
    val name: String?,
    val orgId: String?,
    val description: String?,
    val imgUrl: String?,
    val isMember: Boolean,
    val memberCount: Int,
) : CanonicalTeamProvider {
    override fun toTeam() = Team(id, name, orgId, description, imgUrl, isMember, memberCount, ArrayList())
}
