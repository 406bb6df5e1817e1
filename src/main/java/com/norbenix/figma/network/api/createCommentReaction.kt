/*
 * Adds an emoji reaction to one comment. The file key and comment id address the comment, and the
 * emoji and prototype flag form the request body. The whole call runs inside logging that is
 * tagged only with the file key.
 */
package com.norbenix.figma.network.api

import com.norbenix.figma.network.api.FigmaApiController.ApiResult
import com.norbenix.figma.network.models.CommentReactionCreatePayload
import com.norbenix.figma.network.models.MutationInputModels

/**
 * Adds an emoji reaction.
 *
 * @param input The CommentReactionToggleInput containing reaction data
 * @return ApiResult<Unit> containing success or error information
 */
suspend fun FigmaApiController.createCommentReactionRequest(
    input: MutationInputModels.CommentReactionToggleInput
): ApiResult<Unit> {
    val networkResponse = LoggingInterceptor.withApiCallLogging(
        "createCommentReaction",
        mapOf("file_key" to input.fileKey)
    ) {
        // The payload is built inside the logging block, so its conversion runs as part of the
        // logged call.
        val payload = CommentReactionCreatePayload(
            input.emoji,
            input.isFromPrototype
        )
        val requestBody = RequestBodyConverter.getRequestBody(payload)
        RETROFIT_ROUTER.createCommentReaction(
            input.fileKey,
            input.commentId,
            requestBody
        )
    }

    return networkResponse.toApiResponse()
}
