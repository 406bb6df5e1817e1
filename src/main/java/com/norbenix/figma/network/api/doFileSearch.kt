package com.norbenix.figma.network.api

import com.norbenix.figma.model.File
import com.norbenix.figma.network.api.FigmaApiController.ApiResult

/**
 * Searches files matching the query.
 *
 * @param query The search query
 * @return ApiResult<List<File>> containing the search results or error information
 */
suspend fun FigmaApiController.doFileSearchRequest(query: String): ApiResult<List<File>> {
    // The raw query text goes into the log fields with the call name.
    val networkResponse = LoggingInterceptor.withApiCallLogging("doFileSearch", mapOf("query" to query)) {
        RETROFIT_ROUTER.doFileSearch(query)
    }
    val data = networkResponse.responseData

    // Error and status pass through unchanged, and the response body is converted into a list of
    // files.
    return ApiResult(
        networkResponse.error,
        networkResponse.status,
        with(ResponseDataConverter) { data.toFileList() }
    )
}
