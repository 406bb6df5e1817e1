package com.norbenix.figma.network.api

import com.norbenix.figma.comments.models.Comment
import com.norbenix.figma.comments.models.CommentKey
import com.norbenix.figma.network.api.FigmaApiController.ApiResult
import com.norbenix.figma.network.models.CommentEditPayload

/**
 * Edit the message of a comment after it's created. Returns the updated comment.
 *
 * @param messagePayload The CommentEditPayload containing the new message
 * @param commentKey The CommentKey containing fileKey and commentId
 * @return ApiResult<Comment> containing the updated comment or error information
 */
suspend fun FigmaApiController.editCommentRequest(
    messagePayload: CommentEditPayload,
    commentKey: CommentKey
): ApiResult<Comment> {
    // This is logged as "editComment" even though the router call is setCommentMessage, so search
    // the logs by this name.
    val networkResponse = LoggingInterceptor.withApiCallLogging(
        "editComment",
        mapOf("file_key" to commentKey.fileKey)
    ) {
        // Only the message payload is serialized. File key and comment ID go to the router as
        // separate arguments.
        val requestBody = with(RequestBodyConverter) { messagePayload.toRequestBody() }
        RETROFIT_ROUTER.setCommentMessage(commentKey.fileKey, commentKey.commentId, requestBody)
    }
    val data = networkResponse.responseData

    // The returned Comment is built from the response body.
    return ApiResult(
        networkResponse.error,
        networkResponse.status,
        with(ResponseDataConverter) { data.toComment() }
    )
}
