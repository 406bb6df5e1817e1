package com.norbenix.figma.network.api

import com.norbenix.figma.network.api.FigmaApiController.ApiResult
import com.norbenix.figma.network.models.CommentReadStatusTogglePayload

/**
 * Same payload type as markCommentThreadsAsRead, but it goes to the unread route instead.
 */
suspend fun FigmaApiController.markCommentThreadsAsUnread(
  payload: CommentReadStatusTogglePayload,
  fileKey: String,
): ApiResult<Unit> {
  val body = RequestBodyConverter.toRequestBody(payload)
  val response = RETROFIT_ROUTER.markCommentsAsUnread(fileKey = fileKey, body = body)
  return response.toApiResponse()
}
