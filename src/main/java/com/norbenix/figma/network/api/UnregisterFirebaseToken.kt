/*
 * Removes a token registration with a bodiless DELETE and maps the raw response into an ApiResult.
 */
package com.norbenix.figma.network.api

import com.norbenix.figma.network.api.FigmaApiController.ApiResult

internal suspend fun FigmaApiController.unregisterFirebaseTokenRequest(token: String): ApiResult<Unit> {
    val response = RETROFIT_ROUTER.unregisterFirebaseToken(token)
    return response.toApiResponse()
}
