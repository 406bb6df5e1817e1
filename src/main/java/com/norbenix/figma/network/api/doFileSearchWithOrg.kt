package com.norbenix.figma.network.api

import com.norbenix.figma.model.File
import com.norbenix.figma.network.api.FigmaApiController.ApiResult

/**
 * Searches files matching the query within the given organization.
 *
 * @param query The search query
 * @param orgId The organization ID to search within
 * @return ApiResult<List<File>> containing the search results or error information
 */
suspend fun FigmaApiController.doFileSearchWithOrgRequest(query: String, orgId: String): ApiResult<List<File>> {
    // Both the query text and the organization ID are logged with the call.
    val networkResponse = LoggingInterceptor.withApiCallLogging(
        "doFileSearchWithOrg",
        mapOf("query" to query, "org_id" to orgId)
    ) {
        RETROFIT_ROUTER.doFileSearchWithOrg(query, orgId)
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
