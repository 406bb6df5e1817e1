/*
 * Builds the browse screen's list from live org and project summaries and exposes it as read-only
 * Compose state. Each refresh records the current org and subscribes to its summary. When the org
 * has teams, the list shows drafts, then each team with its favorite projects. When it has none, a
 * second subscription shows the drafts project's files. Assigning either subscribed id
 * unsubscribes the id it replaces, so the old feed is dropped before a new one starts.
 */
package com.norbenix.figma.compose.browse

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.norbenix.figma.accounts.UserDataStore
import com.norbenix.figma.extensions.immutable
import com.norbenix.figma.model.OrgSummary
import com.norbenix.figma.model.ProjectSummary
import com.norbenix.figma.network.livegraph.interfaces.getLiveGraphConnectorImpl
import kotlin.properties.Delegates
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BrowseViewModel : ViewModel() {

    private val _uiState = mutableStateOf(BrowseUIState())
    private val immutableUiState = _uiState.immutable()
    val uiState: BrowseUIState
        get() = immutableUiState.value

    /**
     * Assigning any value, including null or the same id, unsubscribes the previous non-null org
     * id.
     */
    private var subscribedOrgId: String? by Delegates.observable(
        initialValue = null,
        onChange = { _, oldValue, _ ->
            if (oldValue != null) getLiveGraphConnectorImpl().unsubscribeOrgSummary(oldValue)
        }
    )
    /**
     * Works like subscribedOrgId, but for the drafts project subscription.
     */
    private var subscribedDraftsProjectId: String? by Delegates.observable(
        initialValue = null,
        onChange = { _, oldValue, _ ->
            if (oldValue != null) getLiveGraphConnectorImpl().unSubscribeProjectSummary(oldValue)
        }
    )

    private var refreshJob: Job? = null

    fun refresh() {
        // Cancelling the earlier job stops its collection, so only the latest org feeds the state.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            val orgId = UserDataStore.currentOrg.value?.id
            subscribeOrgSummary(orgId)
        }
    }

    init {
        viewModelScope.launch {
            UserDataStore.currentOrg.asFlow().collect {
                // Refreshes only while a user is signed in, so an org change with no user leaves
                // the list as it is.
                if (UserDataStore.currentUser.value != null) refresh()
            }
        }
    }

    private suspend fun subscribeOrgSummary(orgId: String?) {
        subscribedOrgId = orgId
        // isLoading stays true until the first summary arrives.
        _uiState.value = _uiState.value.copy(isLoading = true)
        // collectLatest cancels the running block, including a drafts collection, whenever a newer
        // summary arrives.
        getLiveGraphConnectorImpl().subscribeOrgSummary(orgId).asFlow()
            .collectLatest { orgSummary ->
                if (orgSummary != null) {
                    if (orgSummary.myTeams.isEmpty()) {
                        val draftsProjectId = orgSummary.draftsProject.id
                        subscribeDraftsProject(draftsProjectId)
                    } else {
                        val itemList = toItemList(orgSummary)
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            browseItems = itemList
                        )
                    }
                } else {
                    // A null summary ends loading and shows an empty list.
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        browseItems = persistentListOf()
                    )
                }
            }
    }

    private suspend fun subscribeDraftsProject(draftsProjectId: String) {
        subscribedDraftsProjectId = draftsProjectId
        // This collection runs until a newer org summary cancels it.
        getLiveGraphConnectorImpl().subscribeProjectSummary(draftsProjectId).asFlow()
            .collect { projectSummary ->
                val contentItemList = projectSummary?.let { toItemList(it) } ?: emptyList()
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    browseItems = contentItemList.toImmutableList()
                )
            }

    }

    override fun onCleared() {
        // Setting both ids to null unsubscribes the remaining feeds; viewModelScope cancels the
        // collectors.
        subscribedOrgId = null
        subscribedDraftsProjectId = null
        super.onCleared()
    }

    /**
     * For teams A (two favorite projects) and B (none), the list is Drafts, divider, A, P1, P2,
     * divider, B.
     */
    private fun toItemList(orgSummary: OrgSummary): ImmutableList<BrowseItem> {
        val itemList = mutableListOf<BrowseItem>()
        itemList.add(BrowseContentItem.DraftsItem(orgSummary.draftsProject))
        itemList.add(BrowseDividerItem)
        orgSummary.myTeams.forEachIndexed { index, team ->
            itemList.add(BrowseContentItem.TeamItem(team))

            team.projects.filter { it.isFavorite }.forEach {
                itemList.add(BrowseContentItem.ProjectItem(it))
            }

            // A divider goes between teams only, never after the last one.
            if (index != orgSummary.myTeams.lastIndex) itemList.add(BrowseDividerItem)
        }
        return itemList.toImmutableList()
    }

    private fun toItemList(projectSummary: ProjectSummary): ImmutableList<BrowseContentItem> {
        return projectSummary.files
            .map { BrowseContentItem.FileItem(it) }
            .toImmutableList()
    }
}
