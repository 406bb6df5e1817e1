/*
 * Holds the notification settings for a single channel as Compose UI state, backed by a repository
 * from the user scope. On creation it starts two IO coroutines. One collects the store's data flow
 * and writes each value as Success on the main thread. The other watches the all-policies query
 * and shows Loading only while nothing has been shown yet. It then issues that query. The public
 * methods only send mutations to the repository and never write uiState themselves.
 */
package com.norbenix.figma.compose.accountsettings.notifications

import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norbenix.figma.accounts.UserScope
import com.norbenix.figma.compose.model.UiState
import com.norbenix.figma.extensions.immutable
import com.norbenix.figma.extensions.update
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

class AccountSettingsNotificationsViewModel : ViewModel() {

    /**
     * Starts as UnInitialized, and the loading collector tests for exactly this value, so Loading
     * can replace only the initial state and never a Success.
     */
    private val _uiState: MutableState<UiState<NotificationSettingsSingleChannelModel, NotificationSettingsUiError>> =
        mutableStateOf(UiState.UnInitialized)
    /**
     * Read-only view for the UI; every write goes through _uiState on the main dispatcher.
     */
    val uiState: State<UiState<NotificationSettingsSingleChannelModel, NotificationSettingsUiError>> =
        _uiState.immutable()

    private val repo: Repo<NotificationSettingsQueryInput, NotificationSettingsMutationInput, Any, NotificationSettingsSingleChannelModel> =
        UserScope.getInstance().notificationSettingRepo

    init {
        // Collects on IO but switches to Main for each write, so all state changes are made on the
        // main thread.
        viewModelScope.launch(Dispatchers.IO) {
            repo.store.dataFlow().collect { settings ->
                withContext(Dispatchers.Main) {
                    _uiState.update { UiState.Success(settings) }
                }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            // Only the Before query state is acted on here; other states leave uiState to the data
            // flow collector.
            repo.queryStateFlow<QueryAllPoliciesInput>()
                .collect {
                    // Show loading only if nothing has been displayed yet
                    if (it.queryState == Before) {
                        withContext(Dispatchers.Main) {
                            // Checked on Main, in the same context as the Success writes, so a
                            // Success already posted is not overwritten by Loading.
                            if (uiState.value is UiState.UnInitialized)
                                _uiState.update { UiState.Loading }
                        }
                    }
                }
        }

        // Requests all policies right away; its Before state feeds the loading branch above.
        repo.query(QueryAllPoliciesInput)
    }

    fun setChannelPolicy(channelPolicy: ChannelPolicyModel, enable: Boolean) {
        // Enables or disables the whole channel, addressed by its channel id.
        repo.mutate(
            SetChannelEnabledInput(
                channelId = channelPolicy.channel.id,
                isEnabled = enable
            )
        )
    }

    fun enableSingleOptionPolicy(
        channelModel: ChannelPolicyModel,
        model: SingleOptionPolicyModel,
        enable: Boolean
    ) {
        // The boolean becomes the option id through toString, so enable = true sends
        // selectedPolicyOptionId "true", and false sends "false".
        repo
            .mutate(
                SetPolicyForChannelInput(
                    channelId = channelModel.channel.id,
                    policyId = model.policyId,
                    selectedPolicyOptionId = enable.toString()
                )
            )
    }

    fun selectMultiOptionPolicy(
        channelModel: ChannelPolicyModel,
        model: MultiOptionPolicyModel,
        newOption: PolicyOptionData
    ) {
        // Unlike the single-option case, this sends the chosen option's own id.
        repo
            .mutate(
                SetPolicyForChannelInput(
                    channelId = channelModel.channel.id,
                    policyId = model.policyId,
                    selectedPolicyOptionId = newOption.id
                )
            )
    }
}
