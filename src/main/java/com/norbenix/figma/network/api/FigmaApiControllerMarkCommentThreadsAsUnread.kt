/*
 * Sends the same payload type as the read variant, serialized the same way, but to the router's
 * mark-as-unread call for fileKey, and returns a Unit result.
 */
package com.norbenix.figma.network.api

import com.norbenix.figma.network.api.FigmaApiController.ApiResult
import com.norbenix.figma.network.models.CommentReadStatusTogglePayload

suspend fun FigmaApiController.markCommentThreadsAsUnreadRequest(
  payload: CommentReadStatusTogglePayload,
  fileKey: String,
): ApiResult<Unit> {
  val body = with(RequestBodyConverter) { payload.toRequestBody() }
  val response = RETROFIT_ROUTER.markCommentsAsUnread(fileKey = fileKey, requestBody = body)
  return response.toApiResponse()
}
