package com.norbenix.figma.network.api

import com.norbenix.figma.comments.models.CommentKey
import com.norbenix.figma.network.api.FigmaApiController.ApiResult

/**
 * Delete a comment.
 *
 * @param key The CommentKey containing fileKey and commentId
 * @return ApiResult<Unit> containing success or error information
 */
suspend fun FigmaApiController.deleteCommentRequest(key: CommentKey): ApiResult<Unit> {
    // The file key is logged, but the comment ID is sent without being logged.
    val networkResponse = LoggingInterceptor.withApiCallLogging("deleteComment", mapOf("file_key" to key.fileKey )) {
        RETROFIT_ROUTER.deleteComment(key.fileKey, key.commentId)
    }

    // The result carries no data, only status and error.
    return networkResponse.toApiResponse()
}
