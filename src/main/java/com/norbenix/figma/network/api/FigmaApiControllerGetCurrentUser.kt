/*
 * Fetches the current user through the Retrofit router, converts the response data to a User, and
 * passes error and status through.
 */
package com.norbenix.figma.network.api

import com.norbenix.figma.model.User

internal suspend fun FigmaApiController.getCurrentUserRequest(): FigmaApiController.ApiResult<User> {
    val apiResponse = RETROFIT_ROUTER.getCurrentUser()
    return FigmaApiController.ApiResult(
        apiResponse.error,
        apiResponse.status,
        with(ResponseDataConverter) { apiResponse.responseData.toUser() }
    )
}
