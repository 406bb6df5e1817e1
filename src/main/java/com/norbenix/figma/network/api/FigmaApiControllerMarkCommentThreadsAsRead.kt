/*
 * Serializes a read-status toggle payload and sends it to the router's mark-as-read call for the
 * given fileKey, then turns the response into a result that carries no data.
 */
package com.norbenix.figma.network.api

import com.norbenix.figma.network.api.FigmaApiController.ApiResult
import com.norbenix.figma.network.models.CommentReadStatusTogglePayload

suspend fun FigmaApiController.markCommentThreadsAsReadRequest(
  payload: CommentReadStatusTogglePayload,
  fileKey: String,
): ApiResult<Unit> {
  val body = with(RequestBodyConverter) { payload.toRequestBody() }
  val response = RETROFIT_ROUTER.markCommentsAsRead(fileKey = fileKey, requestBody = body)
  return response.toApiResponse()
}
