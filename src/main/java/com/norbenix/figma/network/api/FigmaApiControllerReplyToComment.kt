/*
 * Serializes a reply payload, sends it to the thread given by fileKey and threadId, and returns
 * error and status with responseData converted to a Comment by ResponseDataConverter.
 */
package com.norbenix.figma.network.api

import com.norbenix.figma.comments.models.Comment
import com.norbenix.figma.network.api.FigmaApiController.ApiResult
import com.norbenix.figma.network.models.CommentReplyPayload

suspend fun FigmaApiController.replyToCommentRequest(
  messagePayload: CommentReplyPayload,
  fileKey: String,
  threadId: String,
): ApiResult<Comment> {
  val body = with(RequestBodyConverter) { messagePayload.toRequestBody() }
  val response = RETROFIT_ROUTER.replyToComment(fileKey, threadId, body)
  return ApiResult(
    response.error,
    response.status,
    with(ResponseDataConverter) { response.responseData.toComment() },
  )
}
