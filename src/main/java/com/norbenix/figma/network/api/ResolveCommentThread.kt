/*
 * Sends a resolve-thread PUT: the payload is encoded by RequestBodyConverter, sent on the comment
 * route, and the raw response is turned into an ApiResult.
 */
package com.norbenix.figma.network.api

import com.norbenix.figma.network.api.FigmaApiController.ApiResult
import com.norbenix.figma.network.models.ResolveCommentThreadPayload

internal suspend fun FigmaApiController.resolveCommentThreadRequest(
    payload: ResolveCommentThreadPayload,
    fileKey: String,
    commentThreadId: String,
): ApiResult<Unit> {
    val requestBody = with(RequestBodyConverter) { payload.toRequestBody() }
    val response = RETROFIT_ROUTER.resolveCommentThread(fileKey, commentThreadId, requestBody)
    return response.toApiResponse()
}
