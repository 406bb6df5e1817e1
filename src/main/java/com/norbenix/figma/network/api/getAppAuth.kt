package com.norbenix.figma.network.api

import com.norbenix.figma.network.api.FigmaApiController.ApiResult
import com.norbenix.figma.network.models.AppAuthData

/**
 * Gets the current [AppAuthData].
 *
 * @return ApiResult<AppAuthData> containing the app authentication data or error information
 */
suspend fun FigmaApiController.getAppAuthRequest(): ApiResult<AppAuthData> {
    // No log fields are passed, since this call takes no arguments.
    val networkResponse = LoggingInterceptor.withApiCallLogging("getAppAuth") {
        RETROFIT_ROUTER.getAppAuth()
    }

    // The response data is returned as is, with no conversion step, unlike the comment and file
    // calls.
    return ApiResult(
        networkResponse.error,
        networkResponse.status,
        networkResponse.responseData
    )
}
