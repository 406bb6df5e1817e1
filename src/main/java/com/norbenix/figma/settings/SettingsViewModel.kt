/*
 * Merges the current user, the user's organizations and the current organization from
 * UserDataStore into one SettingsDataModel for the settings pane, and passes workspace switches
 * back to UserDataStore with an analytics event. Each source update replaces only its own field,
 * keeping the latest value from the other two sources.
 */
package com.norbenix.figma.settings

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norbenix.figma.accounts.UserDataStore
import com.norbenix.figma.analytics.Event
import com.norbenix.figma.analytics.track
import com.norbenix.figma.model.Organization
import com.segment.analytics.Analytics
import kotlinx.coroutines.launch

/**
 * SettingsViewModel exposes the properties needed to render settings pane.
 */
class SettingsViewModel : ViewModel() {

    val settingsDataModel: LiveData<SettingsDataModel>

    init {
        // This will listen to multiple updates from different data sources and create a single
        // settings model.
        settingsDataModel = MediatorLiveData<SettingsDataModel>().apply {
            // Seeded before any source is added so the value!! reads in the callbacks below never
            // see null.
            value = SettingsDataModel(null, null, emptyList())

            addSource(UserDataStore.currentUser) {
                // Copies the current model so that the other two fields are kept.
                viewModelScope.launch { value = value!!.copy(user = it) }
            }

            addSource(UserDataStore.userOrganizations) {
                viewModelScope.launch { value = value!!.copy(allOrganizations = it) }
            }

            addSource(UserDataStore.currentOrg) {
                viewModelScope.launch { value = value!!.copy(currentOrganization = it) }
            }
        }
    }

    fun setCurrentOrg(context: Context, org: Organization) {
        UserDataStore.setCurrentOrg(org)
        Analytics.with(context).track(Event.WorkspaceChanged)
    }
}
