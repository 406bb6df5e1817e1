/*
 * Searches a file's contacts and converts the returned user data into CommentUser values with
 * ResponseDataConverter, carrying the response's error and status into the ApiResult unchanged.
 */
package com.norbenix.figma.network.api

import com.norbenix.figma.comments.models.CommentUser
import com.norbenix.figma.network.api.FigmaApiController.ApiResult

internal suspend fun FigmaApiController.searchMobileContactsRequest(
    fileKey: String,
    query: String,
): ApiResult<List<CommentUser>> {
    val apiResponse =
        RETROFIT_ROUTER.searchMobileContacts(
            fileKey = fileKey,
            // An empty query is sent as no query at all
            query = query.takeIf { it.isNotEmpty() },
        )

    return ApiResult(
        apiResponse.error,
        apiResponse.status,
        with(ResponseDataConverter) { apiResponse.responseData.toCommentUserList() },
    )
}
