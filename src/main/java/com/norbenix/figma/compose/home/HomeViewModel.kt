package com.norbenix.figma.compose.home

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.norbenix.figma.accounts.ProjectDataStore
import com.norbenix.figma.accounts.UserDataStore
import com.norbenix.figma.accounts.getActivityFeedRepo
import com.norbenix.figma.compose.navigation.models.HomeTab
import com.norbenix.figma.extensions.update
import com.norbenix.figma.feed.repo.QueryAllNotificationsInput
import com.norbenix.figma.network.api.FigmaApiController
import com.norbenix.figma.network.livegraph.interfaces.getLiveGraphConnectorImpl
import com.norbenix.figma.network.models.UserNotificationsBellPayload
import com.norbenix.figma.repospec.query.QueryController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel : ViewModel() {

    private val _uiState = mutableStateOf(HomeUIState())
    val uiState: HomeUIState get() = _uiState.value

    private val currentlySelectedTab = MutableStateFlow<HomeTab?>(null)

    /**
     * combine emits nothing until the mirror subscription has produced a value and a tab has been
     * chosen, so mirrorSelectedNode stays at its HomeUIState default until both happen.
     */
    internal val mirrorSelectedNode = combine(
        getLiveGraphConnectorImpl().subscribeMirrorUpdate().asFlow(),
        currentlySelectedTab
    ) { mirrorUpdate, selectedTab ->
        // Don't pass the selected node on while no tab is selected or while the mirror tab is selected
        if (selectedTab == null || selectedTab == HomeTab.Mirror) {
            return@combine null
        }

        return@combine mirrorUpdate
    }

    init {
        observeCurrentOrg()
        observeMirrorUpdates()
        observeActivityFeedNotifications()
    }

    fun onTabSelected(tab: HomeTab?) {
        // The tab is set first so the polling loop stops fetching while the activity feed is
        // shown.
        currentlySelectedTab.value = tab

        // Anytime a user clicks the activity feed tab, we want to check to see if we should show the badge or not.
        if (tab == HomeTab.ActivityFeed) {
            clearNotificationBell()
        }
    }

    private fun observeCurrentOrg() {
        viewModelScope.launch {
            // Every org change except null refetches the bell and clears cached project data.
            UserDataStore.currentOrg.asFlow().collect { org ->
                if (org != null) {
                    fetchNotificationBell()
                    // Clear out any cached project data
                    ProjectDataStore.projectCacheCleanup()
                }
            }
        }
    }

    private fun observeMirrorUpdates() {
        viewModelScope.launch {
            mirrorSelectedNode.collect { mirrorUpdate ->
                _uiState.update { copy(mirrorSelectedNode = mirrorUpdate) }
            }
        }
    }

    private fun observeActivityFeedNotifications() {
        viewModelScope.launch {
            // This loop runs until viewModelScope is cancelled. The delay runs on every pass, so a
            // skipped fetch still waits one full FEED_POLLING_TIMEOUT before checking again.
            while (true) {
                // If we aren't showing the badge and we aren't on the activity feed tab
                // then check to see if updates are available
                if (!uiState.showActivityFeedBadge && currentlySelectedTab.value != HomeTab.ActivityFeed) {
                    fetchNotificationBell()
                }
                delay(FEED_POLLING_TIMEOUT)
            }
        }
    }

    private fun clearNotificationBell() {
        viewModelScope.launch {
            val selectedOrg = UserDataStore.currentOrg.value ?: return@launch
            // The badge then follows the bell value the response returns, not the false sent here.
            val payload = UserNotificationsBellPayload(selectedOrg.id, false)
            val bell = FigmaApiController.getUserNotificationsBell(payload)
            // Update the UI
            _uiState.update { copy(showActivityFeedBadge = bell.data?.bell ?: false) }
        }
    }

    private fun fetchNotificationBell() {
        viewModelScope.launch(Dispatchers.IO) {
            // With no current org, the badge is left as it was.
            val orgId = UserDataStore.currentOrg.value?.id ?: return@launch
            val payload = UserNotificationsBellPayload(orgId)

            val response = FigmaApiController.getUserNotificationsBell(payload)
            // A response without data counts as no notifications.
            val hasNotifications = response.data?.bell ?: false

            // If we have updates then we should refresh the activity feed data
            if (hasNotifications) {
                // The feed data is refreshed before the badge is shown.
                refreshActivityFeedRepoData()
            }

            // Update the UI on the main thread, unless the activity feed is shown and the bell was cleared
            withContext(Dispatchers.Main) {
                if (currentlySelectedTab.value != HomeTab.ActivityFeed) {
                    _uiState.update { copy(showActivityFeedBadge = hasNotifications) }
                }
            }
        }
    }

    private fun refreshActivityFeedRepoData() {
        val param = QueryAllNotificationsInput(orgId = UserDataStore.currentOrg.value?.id)
        // The controller is looked up by the input class, and the cast is unchecked. A missing
        // entry makes the cast throw.
        val controller = getActivityFeedRepo().queryMap[QueryAllNotificationsInput::class.java] as QueryController<QueryAllNotificationsInput>
        controller.query(param)
    }
}
