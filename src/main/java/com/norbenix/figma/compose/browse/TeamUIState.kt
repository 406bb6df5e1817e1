/*
 * Screen state for one team: a loading flag, the team name and its rows.
 */
package com.norbenix.figma.compose.browse

import kotlinx.collections.immutable.ImmutableList

data class TeamUIState(
    val isLoading: Boolean = false,
    val teamName: String = "",
    val teamItems: ImmutableList<TeamItem>? = null
)
