/*
 * Backs the account settings screen with one Compose state object that merges the current user,
 * current organization and organization list streamed from UserDataStore with the stored
 * shake-to-report preference and experiment flags. Three coroutines started at construction keep
 * that state in step with the store until viewModelScope is cancelled. User actions either flip
 * state flags, such as the logout dialog, or call analytics, the bug reporter, the auth repository
 * or the disk preferences.
 */
package com.norbenix.figma.compose.accountsettings

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.norbenix.figma.accounts.AuthRepository
import com.norbenix.figma.accounts.UserDataStore
import com.norbenix.figma.accounts.UserDiskPrefs
import com.norbenix.figma.analytics.Event
import com.norbenix.figma.analytics.track
import com.norbenix.figma.extensions.immutable
import com.norbenix.figma.extensions.update
import com.norbenix.figma.experimentation.ExperimentConfig
import com.norbenix.figma.model.Organization
import com.instabug.bug.BugReporting
import com.instabug.library.Instabug
import com.instabug.library.invocation.InstabugInvocationEvent
import com.segment.analytics.Analytics
import kotlinx.coroutines.launch

class AccountSettingsViewModel(application: Application) : AndroidViewModel(application) {

    private val _uiState = mutableStateOf(AccountSettingsUIState())
    val uiState by _uiState.immutable()

    init {
        viewModelScope.launch { subscribeCurrentUser() }
        viewModelScope.launch { subscribeCurrentOrganization() }
        viewModelScope.launch { subscribeOrganizations() }
        // Read synchronously during construction, so the coroutine below copies a value already in
        // hand together with the two experiment flags.
        val isShakeToReportOnValue = UserDiskPrefs.readFromDisk(
            UserDiskPrefs.UserPreference.InstabugShakeToReport(),
            getApplication<Application>()
        )
        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    isShakeToReportOn = isShakeToReportOnValue,
                    showPushNotificationsOptions = ExperimentConfig.isPushNotificationEnabled(),
                    showDebugOptions = ExperimentConfig.isDeveloperSettingsEnabled()
                )
            }
        }
    }

    private suspend fun subscribeCurrentUser() {
        UserDataStore.currentUser
            .asFlow()
            .collect { user ->
                if (user != null) {
                    _uiState.update { it.copy(user = user) }
                }
            }
    }

    private suspend fun subscribeCurrentOrganization() {
        UserDataStore.currentOrg
            .asFlow()
            .collect { org ->
                if (org != null) {
                    _uiState.update { it.copy(currentOrganization = org) }
                }
            }
    }

    private suspend fun subscribeOrganizations() {
        UserDataStore.userOrganizations
            .asFlow()
            .collect { orgs ->
                _uiState.update { it.copy(userOrganizations = orgs) }
            }
    }

    fun setCurrentOrg(org: Organization) {
        // track org changed
        val analytics = Analytics.with(getApplication())
        // The event is tracked before the store is told about the new organization; the state then
        // changes through the currentOrg collector, not here.
        analytics.track(Event.WorkspaceChanged)
        UserDataStore.setCurrentOrg(org)
    }

    fun setShakeToReport(isShakeToReportOn: Boolean) {
        viewModelScope.launch { _uiState.update { it.copy(isShakeToReportOn = isShakeToReportOn) } }
        BugReporting.setInvocationEvents(if (isShakeToReportOn) InstabugInvocationEvent.SHAKE else null)
        // Persisting the choice lets the next construction of this class read it back into the
        // initial state.
        UserDiskPrefs.writeToDisk(
            UserDiskPrefs.UserPreference.InstabugShakeToReport(),
            getApplication<Application>(),
            isShakeToReportOn
        )
    }

    fun logoutSelected() {
        viewModelScope.launch { _uiState.update { it.copy(logoutDialogVisibility = true) } }
    }

    fun logoutDialogDismissed() {
        viewModelScope.launch { _uiState.update { it.copy(logoutDialogVisibility = false) } }
    }

    fun logout() {
        val analytics = Analytics.with(getApplication())
        analytics.track(Event.LogOut)
        AuthRepository.logout()
        // Reuses the dismiss path so the dialog is hidden once logout has been requested.
        logoutDialogDismissed()
    }

    fun triggerIssueReporter() {
        Instabug.show()
    }
}
