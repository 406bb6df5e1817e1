/*
 * Shows one channel's notification settings as Compose state, backed by a user-scoped repository.
 * On creation it starts two collectors on the IO dispatcher and then issues the all-policies
 * query. One collector turns every data emission into Success, and the other shows Loading while
 * that query is in its Before state. The three public methods turn user actions into mutation
 * inputs keyed by channel id, and this class writes uiState only from its collectors.
 */
package com.norbenix.figma.settings.notification.screen.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norbenix.figma.accounts.UserScope
import com.norbenix.figma.compose.model.UiState
import com.norbenix.figma.extensions.immutable
import com.norbenix.figma.repospec.datastore.Before
import com.norbenix.figma.repospec.repo.Repo
import com.norbenix.figma.settings.NotificationSettingsMutationInput
import com.norbenix.figma.settings.NotificationSettingsQueryInput
import com.norbenix.figma.settings.QueryAllPoliciesInput
import com.norbenix.figma.settings.SetChannelEnabledInput
import com.norbenix.figma.settings.SetPolicyForChannelInput
import com.norbenix.figma.settings.notification.models.domain.NotificationSettingModel.ChannelPolicyModel
import com.norbenix.figma.settings.notification.models.domain.NotificationSettingModel.NotificationPolicyModel.MultiOptionPolicyModel
import com.norbenix.figma.settings.notification.models.domain.NotificationSettingModel.NotificationPolicyModel.SingleOptionPolicyModel
import com.norbenix.figma.settings.notification.models.domain.NotificationSettingModel.NotificationSettingsSingleChannelModel
import com.norbenix.figma.settings.notification.models.domain.NotificationSettingsUiError
import com.norbenix.figma.settings.notification.models.network.PolicyOptionData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationSettingViewModel : ViewModel() {

    /**
     * Starts as UnInitialized, which the loading collector uses to tell that no data has arrived
     * yet.
     */
    private val _uiState = mutableStateOf<UiState<NotificationSettingsSingleChannelModel, NotificationSettingsUiError>>(UiState.UnInitialized)
    val uiState = _uiState.immutable()

    /**
     * Lazy, so the UserScope lookup first happens inside init, when the collectors and the query
     * touch it.
     */
    private val repo: Repo<NotificationSettingsQueryInput, NotificationSettingsMutationInput, Any, NotificationSettingsSingleChannelModel> by lazy {
        UserScope.getInstance().notificationSettingRepo
    }

    fun setChannelPolicy(channelPolicy: ChannelPolicyModel, enable: Boolean) {
        repo.mutate(SetChannelEnabledInput(channelPolicy.channel.id, enable))
    }

    /**
     * Boolean policies send the string "true" or "false" in the same value slot that multi-option
     * policies fill with an option id.
     */
    fun enableSingleOptionPolicy(channelModel: ChannelPolicyModel, model: SingleOptionPolicyModel, enable: Boolean) {
        repo.mutate(SetPolicyForChannelInput(channelModel.channel.id,
                model.policyId, enable.toString()))
    }

    fun selectMultiOptionPolicy(channelModel: ChannelPolicyModel, model: MultiOptionPolicyModel, newOption: PolicyOptionData) {
        repo.mutate(SetPolicyForChannelInput(channelModel.channel.id,
                model.policyId, newOption.id))
    }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            repo.store
                    .dataFlow()
                    .collect {
                        // Writes to Compose state are moved onto the Main dispatcher.
                        withContext(Dispatchers.Main) {
                            _uiState.value = UiState.Success(it)
                        }
                    }
        }

        // Show loading only while the first policies query is pending
        viewModelScope.launch(Dispatchers.IO) {
            repo.queryStateFlow<QueryAllPoliciesInput>()
                    .collect {
                        if (it.queryState == Before) {
                            withContext(Dispatchers.Main) {
                                // Checked on Main, so a Success that has already been written is
                                // never replaced by Loading.
                                if (uiState.value is UiState.UnInitialized) {
                                    _uiState.value = UiState.Loading
                                }
                            }
                        }
                    }
        }

        // Both launches return at once, so this query is issued from init while the collectors
        // start up on IO.
        repo.query(QueryAllPoliciesInput)
    }
}
