package com.norbenix.figma.network.api

import com.norbenix.figma.comments.models.Comment
import com.norbenix.figma.network.api.FigmaApiController.ApiResult
import com.norbenix.figma.network.models.CommentCreationPayload

/**
 * Creates a comment on a file.
 *
 * @param payload The CommentCreationPayload containing comment data
 * @return ApiResult<Comment> containing the created comment or error information
 */
suspend fun FigmaApiController.createCommentRequest(payload: CommentCreationPayload): ApiResult<Comment> {
    // The call runs inside the logging wrapper under the name "createComment", and only the file
    // key is logged.
    val networkResponse = LoggingInterceptor.withApiCallLogging(
        "createComment",
        mapOf("file_key" to payload.fileKey)
    ) {
        val fileKey = payload.fileKey
        val requestBody = with(RequestBodyConverter) { payload.toRequestBody() }
        RETROFIT_ROUTER.createComment(fileKey, requestBody)
    }

    val data = networkResponse.responseData

    // Error and status pass through unchanged. Only the response body is converted into a Comment.
    return ApiResult(
        networkResponse.error,
        networkResponse.status,
        with(ResponseDataConverter) { data.toComment() }
    )
}
