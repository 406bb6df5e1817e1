/*
 * Keeps the home screen's LiveData state: whether the notification bell is active, the selected
 * bottom-navigation item (starting at recents), and the current organization mirrored from
 * UserDataStore. The two bell methods run on the IO dispatcher in viewModelScope. Each one reads
 * the current organization id, calls FigmaApiController and posts the returned bell flag. A
 * missing organization stops the call, and missing response data counts as false.
 */
package com.norbenix.figma.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norbenix.figma.R
import com.norbenix.figma.accounts.UserDataStore
import com.norbenix.figma.model.Organization
import com.norbenix.figma.network.api.FigmaApiController
import com.norbenix.figma.network.models.UserNotificationsBellPayload
import com.norbenix.figma.tabs.mirror.MirrorStateMachine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeViewModel : ViewModel() {
    private val _isUserNotificationsBellsActive = MutableLiveData<Boolean>()
    val isUserNotificationsBellsActive: LiveData<Boolean> = _isUserNotificationsBellsActive
    private val _selectedBottomNavMenuItemId = MutableLiveData(R.id.navigation_recents)
    var selectedBottomNavMenuItemId: LiveData<Int> = _selectedBottomNavMenuItemId
    val currentOrg: MediatorLiveData<Organization> = MediatorLiveData<Organization>().apply {
        // A MediatorLiveData only listens to its sources while it has active observers, so
        // currentOrg.value can be null or stale when nothing observes it.
        addSource(UserDataStore.currentOrg) { organization -> value = organization }
    }
    val mirrorMachine = MirrorStateMachine()
    val tapRecents = MutableLiveData<Unit>()

    fun getMirrorFileKey(): String {
        // Returns an empty string when there is no mirror update yet or its file key is null.
        return mirrorMachine.mirrorUpdate.value?.fileKey ?: ""
    }

    fun selectBottomNavMenuItemId(itemId: Int) {
        // postValue can be called from any thread, but the value is applied later on the main
        // thread, so reading .value right after may still show the old id.
        _selectedBottomNavMenuItemId.postValue(itemId)
    }

    fun markNotificationBellInactive() {
        viewModelScope.launch(Dispatchers.IO) {
            // With no current organization, the coroutine returns without posting, so the bell
            // keeps its previous value.
            val id = currentOrg.value?.id ?: return@launch
            val result = FigmaApiController.getUserNotificationsBell(UserNotificationsBellPayload(id, false))
            // A response without data is posted as false.
            _isUserNotificationsBellsActive.postValue(result.data?.bell ?: false)
        }
    }

    fun fetchNotificationsBell() {
        viewModelScope.launch(Dispatchers.IO) {
            val id = currentOrg.value?.id ?: return@launch
            val result = FigmaApiController.getUserNotificationsBell(UserNotificationsBellPayload(id))
            // A result that comes back once the Activity tab is shown would bring back the bell that tab cleared.
            if (selectedBottomNavMenuItemId.value != R.id.navigation_activity) {
                _isUserNotificationsBellsActive.postValue(result.data?.bell ?: false)
            }
        }
    }
}
