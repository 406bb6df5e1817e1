/*
 * Navigates to a clicked team's browse destination, passing its id and name rather than the whole
 * Team object.
 */
package com.norbenix.figma.compose.navigation

import androidx.navigation.NavHostController
import com.norbenix.figma.model.Team

internal class HomeNavHostBrowseTeamClick(private val navController: NavHostController): (Team) -> Unit {
    override fun invoke(team: Team) {
        navController.navigateToBrowseTeam(team.id, team.name)
    }
}
