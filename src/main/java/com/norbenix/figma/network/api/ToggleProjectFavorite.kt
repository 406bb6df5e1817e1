package com.norbenix.figma.network.api

import com.norbenix.figma.network.api.FigmaApiController.ApiResult
import com.norbenix.figma.network.models.ProjectFavoritePayload

/**
 * Favoriting is a PUT on the same folder path that getProject reads with GET.
 */
internal suspend fun FigmaApiController.toggleProjectFavorite(
    shouldFavorite: Boolean?,
    projectId: String,
): ApiResult<Unit> {
    val requestBody = RequestBodyConverter.toRequestBody(ProjectFavoritePayload(shouldFavorite))
    val response = RETROFIT_ROUTER.toggleProjectFavorite(projectId, requestBody)

    return toApiResponse(response)
}
