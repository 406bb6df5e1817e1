/*
 * Sends notification preference requests through the Retrofit router, each wrapped in safeRequest
 * with the same backoff cap. The two setters pass their arguments through unchanged and turn the
 * router response into an ApiResult with toApiResponse. The getter builds the policy parameter
 * from the channel's policy ids and maps the response data into a single-channel model, leaving
 * the data null when the response has none.
 */
package com.norbenix.figma.settings

import com.norbenix.figma.network.api.FigmaApiController
import com.norbenix.figma.network.api.FigmaApiController.RETROFIT_ROUTER
import com.norbenix.figma.network.api.FigmaApiController.safeRequest
import com.norbenix.figma.network.api.FigmaApiController.toApiResponse
import com.norbenix.figma.settings.notification.models.converter.toNotificationSettingsSingleChannelModel
import com.norbenix.figma.settings.notification.models.domain.NotificationSettingModel

object NotificationSettingsApiController {
  /** Upper bound of the retry backoff for notification preference requests. */
  const val maxBackoffMs = 5000L

  suspend fun setNotificationChannelPreference(
    channelId: String,
    isEnabled: Boolean
  ): FigmaApiController.ApiResult<Unit> {
    return safeRequest(maxBackoffMs = maxBackoffMs) {
      RETROFIT_ROUTER.setNotificationChannelPreference(channelId, isEnabled)
        .toApiResponse()
    }
  }

  suspend fun setNotificationCommunicationPreference(
    channelId: String,
    policyId: String,
    policySetting: String
  ): FigmaApiController.ApiResult<Unit> {
    return safeRequest(maxBackoffMs = maxBackoffMs) {
      RETROFIT_ROUTER.setNotificationCommunicationPreference(channelId, policyId, policySetting)
        .toApiResponse()
    }
  }

  suspend fun getNotificationCommunicationPreference(
    channel: NotificationSettingModel.FigmaNotificationChannel
  ): FigmaApiController.ApiResult<NotificationSettingModel.NotificationSettingsSingleChannelModel> {
    return safeRequest(maxBackoffMs = maxBackoffMs) {
      val policies = channel.policies.map { it.id }
      // A single policy is sent as is, several as a bracketed list
      val policyStr =
        if (policies.size == 1) {
          policies[0]
        } else {
          policies.joinToString(prefix = "[", separator = ",", postfix = "]")
        }
      val response = RETROFIT_ROUTER.getNotificationCommunicationPreference(channel.id, policyStr)
      // The result is built by hand rather than with toApiResponse so the data can be converted,
      // while error and status pass through as returned.
      FigmaApiController.ApiResult(
        response.error,
        response.status,
        response.responseData?.toNotificationSettingsSingleChannelModel()
      )
    }
  }
}
