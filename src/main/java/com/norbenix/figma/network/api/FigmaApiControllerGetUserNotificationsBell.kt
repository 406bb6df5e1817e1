/*
 * Sends a bell payload for user notifications and returns the unconverted response data with its
 * error and status.
 */
package com.norbenix.figma.network.api

import com.norbenix.figma.network.models.UserNotificationsBell
import com.norbenix.figma.network.models.UserNotificationsBellPayload

internal suspend fun FigmaApiController.getUserNotificationsBellRequest(
    payload: UserNotificationsBellPayload
): FigmaApiController.ApiResult<UserNotificationsBell> {
    // RequestBodyConverter turns the payload into a request body before the router call.
    return RETROFIT_ROUTER.getUserNotificationsBell(with(RequestBodyConverter) { payload.toRequestBody() }).run {
        FigmaApiController.ApiResult(
            error = error,
            status = status,
            data = responseData
        )
    }
}
