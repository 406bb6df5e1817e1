/*
 * Fetches user notifications for an optional orgId, converts the response data to
 * UserNotificationData through ResponseDataConverter, and keeps error and status as received.
 */
package com.norbenix.figma.network.api

import com.norbenix.figma.feed.repo.UserNotificationData

internal suspend fun FigmaApiController.getUserNotificationsRequest(
    orgId: String?
): FigmaApiController.ApiResult<List<UserNotificationData>> {
    val apiResponse = RETROFIT_ROUTER.getUserNotifications(orgId)
    return FigmaApiController.ApiResult(
        apiResponse.error,
        apiResponse.status,
        with(ResponseDataConverter) { apiResponse.responseData.toUserNotificationDataList() }
    )
}
