package com.norbenix.figma.network.api

import com.norbenix.figma.network.api.FigmaApiController.ApiResult
import com.norbenix.figma.network.models.MarkUserNotificationActedUponPayload
import com.norbenix.figma.network.models.MarkUserNotificationActedUponResponse
import com.norbenix.figma.serverdrivenfeed.network.NotificationActionType

suspend fun FigmaApiController.markUserNotificationActedUpon(
  notificationId: String,
  actionType: NotificationActionType,
): ApiResult<MarkUserNotificationActedUponResponse> {
  // RESOLVE sets actedUpon and REJECT sets dismissed, so both are never true together; any other
  // action sends both false.
  val payload =
      MarkUserNotificationActedUponPayload(
          id = notificationId,
          actedUpon = actionType == NotificationActionType.RESOLVE,
          dismissed = actionType == NotificationActionType.REJECT,
          referer = "androidActivityFeed",
      )

  val body = RequestBodyConverter.toRequestBody(payload)
  val response = RETROFIT_ROUTER.markUserNotificationActedUpon(body)
  // Response data is passed through unchanged.
  return ApiResult(response.error, response.status, response.responseData)
}
