/*
 * Builds a repository for push-channel notification settings: one query fetches the channel's
 * preferences, and two mutations send either a channel toggle or a policy option change to the
 * API. Each mutation pairs its network call with a pure handler. The handler rewrites the cached
 * single-channel model by call state: the requested value appears first, is reverted on failure,
 * and has its optimistic flag cleared on success. Both handlers ignore inputs whose channel id
 * differs from the model's channel. replacePolicyWithId supplies the copy-on-write map update used
 * by the policy handler.
 */
package com.norbenix.figma.settings

import com.norbenix.figma.network.api.FigmaApiController
import com.norbenix.figma.repospec.datastore.Before
import com.norbenix.figma.repospec.datastore.Failure
import com.norbenix.figma.repospec.datastore.Success
import com.norbenix.figma.repospec.datastore.SupportedStates
import com.norbenix.figma.repospec.repo.Repo
import com.norbenix.figma.repospec.spec.RepoSpec
import com.norbenix.figma.settings.notification.models.domain.MultiPolicyOptimisticState
import com.norbenix.figma.settings.notification.models.domain.NotificationSettingModel

/** Build Notification Settings Repo. */
fun buildNotificationSettingsRepo(): Repo<
  NotificationSettingsQueryInput,
  NotificationSettingsMutationInput,
  Any,
  NotificationSettingModel.NotificationSettingsSingleChannelModel> {
  val repoSpec =
    RepoSpec<
      NotificationSettingsQueryInput,
      NotificationSettingsMutationInput,
      Any,
      NotificationSettingModel.NotificationSettingsSingleChannelModel>(
      NotificationSettingModel.NotificationSettingsSingleChannelModel::class.java)
  // Query states are of type QueryAllPoliciesInput. Each input class may register only one model
  // function; a second registration throws at build time instead of silently replacing the first.
  repoSpec.query<QueryAllPoliciesInput, NotificationSettingModel.NotificationSettingsSingleChannelModel> {
    // Define the query endpoint
    query = { _ ->
      NotificationSettingsApiController.getNotificationCommunicationPreference(
        NotificationSettingModel.FigmaNotificationChannel.PUSH)
    }
    // define how to go from the fetched values from the operations output to the model domain.
    getModelFromOutput = { _, _, output -> output }
  }

  // Setup the Set Policy Setting mutation
  repoSpec.mutation<SetPolicyForChannelInput, Unit> {
    // The option id string goes to the API unchanged, while for single-option policies the handler
    // reads the same string as a boolean.
    mutate = { input ->
      NotificationSettingsApiController.setNotificationCommunicationPreference(
        input.channelId,
        input.policyId,
        input.selectedPolicyOptionId,
      )
    }
    getModelFromState = { oldModel, input, updateState ->
      handleSetPolicySetting(oldModel, input, updateState)
    }
  }

  repoSpec.mutation<SetChannelEnabledInput, Unit> {
    mutate = { input ->
      NotificationSettingsApiController.setNotificationChannelPreference(
        input.channelId,
        input.isEnabled
      )
    }
    // The handler's nullable result falls back to the unchanged model, so this lambda always
    // yields a model.
    getModelFromState = { oldModel, input, updateState ->
      handleSetChannelEnabled(oldModel, input, updateState) ?: oldModel
    }
  }

  return repoSpec.build {
    // Instantiate every lazily registered controller against the shared store.
    val controller = storeSpec.build()
    // Queries, subscriptions and mutations are all constructed from this one controller instance
    // and stay keyed by the classes they were registered under.
    Repo(
      controller,
      lazyQueryMap.entries.associate { it.key to it.value(controller) },
      lazySubscriptionMap.entries.associate { it.key to it.value(controller) },
      lazyMutationMap.entries.associate { it.key to it.value(controller) }
    )
  }
}


fun handleSetChannelEnabled(
  oldModel: NotificationSettingModel.NotificationSettingsSingleChannelModel,
  input: SetChannelEnabledInput,
  state: SupportedStates.SinatraCallState<Unit>
): NotificationSettingModel.NotificationSettingsSingleChannelModel? {
  // Returns the model untouched when there is no channel policy or the input targets another
  // channel, so a toggle for one channel cannot alter a different one.
  if (oldModel.channelPolicy == null ||
      oldModel.channelPolicy?.channel?.id != input.channelId) {
    return oldModel
  }
  // For input isEnabled=true, Before gives enabled=true with optimistic=true, Failure gives
  // enabled=false with optimistic=false, and Success keeps the current enabled value and only
  // clears the optimistic flag.
  val newChannelPolicy = when (state) {
    Before -> {
      oldModel.channelPolicy?.copy(
        channel = oldModel.channelPolicy.channel,
        isEnabled = input.isEnabled,
        isOptimistic = true
      )
    }
    // Failure writes the negation of the requested value rather than a saved prior value, whether
    // or not an optimistic update is pending.
    Failure -> {
      oldModel.channelPolicy?.copy(
        channel = oldModel.channelPolicy.channel,
        isEnabled = !input.isEnabled,
        isOptimistic = false
      )
    }
    is Success<*> -> {
      oldModel.channelPolicy?.copy(
        channel = oldModel.channelPolicy.channel,
        isEnabled = oldModel.channelPolicy.isEnabled,
        isOptimistic = false
      )
    }
  }

  return oldModel.copy(channelPolicy = newChannelPolicy, policies = oldModel.policies)
}


fun handleSetPolicySetting(
  model: NotificationSettingModel.NotificationSettingsSingleChannelModel,
  input: SetPolicyForChannelInput,
  state: SupportedStates.SinatraCallState<Unit>
): NotificationSettingModel.NotificationSettingsSingleChannelModel {
  if (model.channelPolicy?.channel?.id != input.channelId) {
    return model
  }

  // A policy id missing from the map leaves the model unchanged.
  val policy = model.policies[input.policyId] ?: return model

  val newPolicy: NotificationSettingModel.NotificationPolicyModel = when (policy) {
    is NotificationSettingModel.NotificationPolicyModel.MultiOptionPolicyModel -> {
      when (state) {
        // The previous selection is stashed in optimisticState so a later Failure can restore it;
        // with "a" selected and input "b", the result selects "b" with prior "a".
        Before -> {
          policy.copy(
            optimisticState = MultiPolicyOptimisticState(policy.selectedOptionId),
            selectedOptionId = input.selectedPolicyOptionId
          )
        }
        Failure -> {
          // Without a stashed prior selection there is nothing to roll back, so the same instance
          // is returned.
          if (policy.optimisticState == null) {
            policy
          } else {
            policy.copy(
              optimisticState = null,
              selectedOptionId = policy.optimisticState.priorSelectedOption
            )
          }

        }
        is Success<*> -> {
          policy.copy(
            optimisticState = null,
          )
        }
      }
    }
    is NotificationSettingModel.NotificationPolicyModel.SingleOptionPolicyModel -> {
      when (state) {
        Before -> {
          // String.toBoolean is true only for "true" ignoring case, so "TRUE" enables and any
          // other id, such as "1", disables.
          policy.copy(
            isEnabled = input.selectedPolicyOptionId.toBoolean(),
            isOptimistic = true
          )
        }
        Failure -> {
          // Only an optimistic policy is reverted; otherwise the same instance is returned.
          if (policy.isOptimistic) {
            policy.copy(
              // Reset to the opposite of what was passed in as the new
              // value.
              isEnabled = !input.selectedPolicyOptionId.toBoolean(),
              isOptimistic = false
            )
          } else {
            policy
          }

        }
        is Success<*> -> {
          policy.copy(
            isOptimistic = false,
          )
        }
      }
    }
  }

  // Identity holds only in the Failure branches that return the policy itself, because every copy
  // builds a new object; returning early then avoids copying the map and the model.
  if (policy === newPolicy) {
    // No changes needed.
    return model
  }

  val newPolicies = replacePolicyWithId(
    policyId = input.policyId,
    policies = model.policies,
    newPolicyModel = newPolicy
  )

  return model.copy(channelPolicy = model.channelPolicy, policies = newPolicies)
}

/**
 * Copies the map and puts the new model under policyId, replacing an existing entry or adding one,
 * so the input map and earlier model snapshots keep their policies.
 */
fun replacePolicyWithId(
  policyId: String,
  policies: Map<String, NotificationSettingModel.NotificationPolicyModel>,
  newPolicyModel: NotificationSettingModel.NotificationPolicyModel
): Map<String, NotificationSettingModel.NotificationPolicyModel> {
  return policies.toMutableMap().apply {
    put(policyId, newPolicyModel)
  }
}
