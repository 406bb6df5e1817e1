/*
 * Fetches app info through the Retrofit router and wraps its error, status and unconverted data in
 * an ApiResult.
 */
package com.norbenix.figma.network.api

import com.norbenix.figma.network.models.AppInfo

internal suspend fun FigmaApiController.getAppInfoRequest(): FigmaApiController.ApiResult<AppInfo> {
    val apiResponse = RETROFIT_ROUTER.getAppInfo()
    return FigmaApiController.ApiResult(
        apiResponse.error,
        apiResponse.status,
        apiResponse.responseData
    )
}
