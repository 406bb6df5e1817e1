/*
 * Turns a notification id and action type into an acted-upon payload tagged with a fixed
 * currentView string, serializes it, sends it, and returns the response's fields as an ApiResult.
 */
package com.norbenix.figma.network.api

import com.norbenix.figma.network.api.FigmaApiController.ApiResult
import com.norbenix.figma.network.models.MarkUserNotificationActedUponPayload
import com.norbenix.figma.network.models.MarkUserNotificationActedUponResponse
import com.norbenix.figma.serverdrivenfeed.network.NotificationActionType

internal suspend fun FigmaApiController.markUserNotificationActedUponRequest(
  notificationId: String,
  actionType: NotificationActionType,
): ApiResult<MarkUserNotificationActedUponResponse> {
  // RESOLVE sets resolvedAt and REJECT sets rejectedAt, so both are never true together; any other
  // action sends both false.
  val payload =
      MarkUserNotificationActedUponPayload(
          id = notificationId,
          resolvedAt = actionType == NotificationActionType.RESOLVE,
          rejectedAt = actionType == NotificationActionType.REJECT,
          currentView = "androidActivityFeed",
      )

  val body = with(RequestBodyConverter) { payload.toRequestBody() }
  val response = RETROFIT_ROUTER.markUserNotificationActedUpon(body)
  // The result is built by hand from error, status and responseData rather than with
  // toApiResponse, so the parsed MarkUserNotificationActedUponResponse reaches the caller.
  return ApiResult(response.error, response.status, response.responseData)
}
