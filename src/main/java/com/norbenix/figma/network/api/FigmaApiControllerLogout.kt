/*
 * Calls the logout endpoint and maps the raw HTTP response into an ApiResult.
 */
package com.norbenix.figma.network.api

internal suspend fun FigmaApiController.logoutRequest(): FigmaApiController.ApiResult<Unit> {
    val apiResponse = RETROFIT_ROUTER.logout()
    // The error flag is true for any code except exactly 200.
    return FigmaApiController.ApiResult(
        apiResponse.code() != 200,
        apiResponse.code(),
        apiResponse.body()
    )
}
