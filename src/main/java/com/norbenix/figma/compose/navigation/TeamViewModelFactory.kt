/*
 * ViewModelProvider factory that builds TeamViewModel from the team id and name captured at
 * construction.
 */
package com.norbenix.figma.compose.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.norbenix.figma.compose.browse.TeamViewModel

/**
 * Factory for instantiating [TeamViewModel] with the given team id and name.
 */
class TeamViewModelFactory(
    private val teamId: String,
    private val teamName: String,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts TeamViewModel or any supertype, which keeps the unchecked cast below valid.
        if (modelClass.isAssignableFrom(TeamViewModel::class.java)) {
            return TeamViewModel(teamId = teamId, teamName = teamName) as T
        }
        // Any other requested class fails here with IllegalStateException.
        throw IllegalStateException("Cannot create ViewModel for given type ${TeamViewModel::class.java}")
    }
}
