/*
 * Removes an emoji reaction from one comment. The file key and comment id address the comment, and
 * only the emoji goes in the request body. The call runs inside logging that is tagged with the
 * file key.
 */
package com.norbenix.figma.network.api

import com.norbenix.figma.network.api.FigmaApiController.ApiResult
import com.norbenix.figma.network.models.CommentReactionDeletePayload
import com.norbenix.figma.network.models.MutationInputModels

/**
 * Removes an emoji reaction.
 *
 * @param input The CommentReactionToggleInput containing reaction data
 * @return ApiResult<Unit> containing success or error information
 */
suspend fun FigmaApiController.deleteCommentReactionRequest(
    input: MutationInputModels.CommentReactionToggleInput
): ApiResult<Unit> {
    val networkResponse = LoggingInterceptor.withApiCallLogging(
        "deleteCommentReaction",
        mapOf("file_key" to input.fileKey)
    ) {
        // Unlike the create payload, this one sends no prototype flag, so the emoji alone names
        // the reaction to remove.
        val payload = CommentReactionDeletePayload(input.emoji)
        val requestBody = RequestBodyConverter.getRequestBody(payload)
        RETROFIT_ROUTER.deleteCommentReaction(
            input.fileKey,
            input.commentId,
            requestBody
        )
    }

    return networkResponse.toApiResponse()
}
