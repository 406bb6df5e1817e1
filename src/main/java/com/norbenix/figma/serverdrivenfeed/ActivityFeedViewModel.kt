/*
 * Keeps the feed screen's UI state in step with a repo through three coroutines started in init,
 * which watch the notification query's state, the repo's data and the current org. Query states
 * switch loading on and off and raise a scroll-to-top request. Each data update replaces the list
 * and recounts unread items. Each org value calls refresh(). The public methods only send queries
 * or mutations to the repo and change no state themselves, so any result reaches the screen
 * through those flows.
 */
package com.norbenix.figma.serverdrivenfeed

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.norbenix.figma.accounts.UserDataStore
import com.norbenix.figma.accounts.getServerDrivenActivityFeedRepo
import com.norbenix.figma.extensions.update
import com.norbenix.figma.repospec.datastore.Before
import com.norbenix.figma.repospec.datastore.Failure
import com.norbenix.figma.repospec.datastore.Success
import com.norbenix.figma.serverdrivenfeed.network.NotificationAction
import com.norbenix.figma.serverdrivenfeed.repo.MarkAllUserNotificationInput
import com.norbenix.figma.serverdrivenfeed.repo.MarkUserNotificationActedUpon
import com.norbenix.figma.serverdrivenfeed.repo.MarkUserNotificationInput
import com.norbenix.figma.serverdrivenfeed.repo.QueryAllNotificationsInput
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

/**
 * Feeds the server-driven activity feed screen from the user's server-driven feed repo.
 */
class ActivityFeedViewModel : ViewModel() {
    private val _uiState = mutableStateOf(ActivityFeedUIState())
    /**
     * Reads Compose state, so composables reading uiState recompose on each update.
     */
    val uiState get() = _uiState.value

    private val activityFeedRepo by lazy { getServerDrivenActivityFeedRepo() }

    init {
        viewModelScope.launch {
            activityFeedRepo.queryStateFlow<QueryAllNotificationsInput>().collect { transaction ->
                when (transaction.queryState) {
                    Before -> _uiState.update { copy(isLoading = true) }
                    // A finished load brings the newest notifications to the top of the list.
                    is Success<*> -> _uiState.update { copy(isLoading = false, shouldScrollToTop = true) }
                    // Failure only ends loading, so the list already shown stays on screen.
                    Failure -> _uiState.update { copy(isLoading = false) }
                    else -> {}
                }
            }
        }
        viewModelScope.launch {
            activityFeedRepo.dataFlow().collect { data ->
                _uiState.update {
                    // unreadCount is recounted over the whole new list; for example, five
                    // notifications with two unread give 2.
                    copy(
                        notifications = data.list.toImmutableList(),
                        unreadCount = data.list.count { it.isUnread }
                    )
                }
            }
        }
        viewModelScope.launch {
            // Each org change, the first one included, loads that org's feed.
            UserDataStore.currentOrg.asFlow().collect {
                refresh()
            }
        }
    }

    fun refresh() {
        // A missing current org is passed on as a null id.
        activityFeedRepo.query(QueryAllNotificationsInput(UserDataStore.currentOrg.value?.id))
    }

    fun markNotificationAsRead(notificationId: String) {
        activityFeedRepo.mutate(MarkUserNotificationInput(notificationId))
    }

    fun markNotificationActioned(notificationId: String, action: NotificationAction) {
        activityFeedRepo.mutate(
            MarkUserNotificationActedUpon(
                notificationId = notificationId,
                actionType = action.notificationAction,
                hideAfterAction = action.hideAfterAction
            )
        )
    }

    fun markAllAsRead() {
        // Uses the current org, or null when none is set, so this matches the list refresh()
        // loads.
        activityFeedRepo.mutate(MarkAllUserNotificationInput(UserDataStore.currentOrg.value?.id))
    }

    fun onFeedScrolledToTop() {
        // Clears the scroll request once the screen has acted on it; the next Success raises it
        // again.
        viewModelScope.launch {
            _uiState.update { copy(shouldScrollToTop = false) }
        }
    }
}
