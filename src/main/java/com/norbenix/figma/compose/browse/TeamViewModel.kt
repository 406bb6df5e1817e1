/*
 * Holds the screen state for one team and fills it from a live team-summary subscription.
 * Construction starts a coroutine that sets the loading flag, drops any earlier subscription for
 * the team, subscribes again and collects each summary it emits. Each summary updates both the
 * Compose state and the summary LiveData. refresh cancels the running collection before starting a
 * new one, and onCleared unsubscribes the team when the model is discarded.
 */
package com.norbenix.figma.compose.browse

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.norbenix.figma.extensions.immutable
import com.norbenix.figma.extensions.update
import com.norbenix.figma.model.TeamSummary
import com.norbenix.figma.network.livegraph.interfaces.getLiveGraphConnectorImpl
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class TeamViewModel(
    private val teamId: String,
    teamName: String? = null
) :
    ViewModel() {

    /**
     * Starts with the name passed in, or an empty name when none was given, until the first
     * summary arrives.
     */
    private val _uiState = mutableStateOf(TeamUIState(teamName = teamName ?: ""))
    val uiState = _uiState.immutable()

    private val _teamSummary = MutableLiveData<TeamSummary?>()
    val teamSummary = _teamSummary.immutable()

    private var summaryJob: Job? = null

    init {
        refresh()
    }

    fun refresh() {
        // Cancelling first keeps a single collector running, so two coroutines never write the
        // same state.
        summaryJob?.cancel()
        summaryJob = viewModelScope.launch {
            subscribeTeamSummary(teamId)
        }
    }

    private suspend fun subscribeTeamSummary(teamId: String) {
        _uiState.update { copy(isLoading = true) }
        // Drops any earlier subscription for this team before a new one is made.
        getLiveGraphConnectorImpl().unsubscribeTeamSummary(teamId)
        // collect keeps suspending while the flow emits and ends only when summaryJob is
        // cancelled.
        getLiveGraphConnectorImpl().subscribeTeamSummary(teamId)
            .asFlow()
            .collect { summary ->
                if (summary != null) {
                    _uiState.update {
                        copy(
                            isLoading = false,
                            teamName = summary.name ?: "",
                            teamItems = summary.toTeamItems()
                        )
                    }
                } else {
                    // A null summary clears the rows but leaves the current team name as it is.
                    _uiState.update {
                        copy(
                            isLoading = false,
                            teamItems = persistentListOf()
                        )
                    }
                }
                _teamSummary.value = summary
            }
    }

    override fun onCleared() {
        super.onCleared()
        getLiveGraphConnectorImpl().unsubscribeTeamSummary(teamId)
    }

    /**
     * Orders the rows as an optional description, a header, then one row per project. For example,
     * a description with two projects gives four rows: description, header, project, project. With
     * no projects the list is empty even when a description exists.
     */
    private fun TeamSummary.toTeamItems(): ImmutableList<TeamItem> {
        if (projects.isEmpty()) {
            return persistentListOf()
        }
        val teamItems = mutableListOf<TeamItem>().apply {
            if (!description.isNullOrBlank()) {
                add(TeamItem.DescriptionItem(description))
            }
            add(TeamItem.HeaderItem)
            addAll(
                projects.map {
                    TeamItem.ProjectItem(
                        project = it
                    )
                }
            )
        }
        return teamItems.toImmutableList()
    }
}
