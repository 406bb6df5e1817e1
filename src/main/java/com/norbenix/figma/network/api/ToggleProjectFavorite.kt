/*
 * Wraps the nullable shouldFavorite in a ProjectFavoritePayload, encodes it with
 * RequestBodyConverter, and sends it as a PUT on the project's folder route, returning the
 * converted ApiResult.
 */
package com.norbenix.figma.network.api

import com.norbenix.figma.network.api.FigmaApiController.ApiResult
import com.norbenix.figma.network.models.ProjectFavoritePayload

internal suspend fun FigmaApiController.toggleProjectFavoriteRequest(
    shouldFavorite: Boolean?,
    projectId: String,
): ApiResult<Unit> {
    val requestBody = with(RequestBodyConverter) { ProjectFavoritePayload(shouldFavorite).toRequestBody() }
    val response = RETROFIT_ROUTER.toggleProjectFavorite(projectId, requestBody)

    return response.toApiResponse()
}
