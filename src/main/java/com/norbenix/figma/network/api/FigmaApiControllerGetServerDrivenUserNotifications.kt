/*
 * Fetches server-driven user notifications for an optional orgId and returns the unconverted
 * response data with its error and status.
 */
package com.norbenix.figma.network.api

import com.norbenix.figma.serverdrivenfeed.network.ServerDrivenUserNotificationsResponseData

internal suspend fun FigmaApiController.getServerDrivenUserNotificationsRequest(
    orgId: String?
): FigmaApiController.ApiResult<List<ServerDrivenUserNotificationsResponseData>> {
    // Only orgId comes from the caller; the two trailing arguments are fixed literals.
    val apiResponse = RETROFIT_ROUTER.getServerDrivenUserNotifications(
        orgId,
        "android",
        "0.0.0"
    )
    return FigmaApiController.ApiResult(
        apiResponse.error,
        apiResponse.status,
        apiResponse.responseData
    )
}
