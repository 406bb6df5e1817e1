/*
 * Holds a team's details plus a project list that stays mutable and reassignable.
 */
package com.norbenix.figma.model

data class Team(
    val id: String,
    val name: String?,
    val orgId: String?,
    val description: String?,
    val imageUrl: String?,
    val isMember: Boolean,
    val memberCount: Int,
    var projects: MutableList<Project>
)
