/*
 * Fetches recent files for an optional orgId and wraps them in an ApiResult; null response data
 * stays null and is not converted.
 */
package com.norbenix.figma.network.api

import com.norbenix.figma.model.File

internal suspend fun FigmaApiController.getRecentFilesRequest(orgId: String?): FigmaApiController.ApiResult<List<File>> {
    val apiResponse = RETROFIT_ROUTER.getRecentFiles(orgId)
    return FigmaApiController.ApiResult(
        apiResponse.error,
        apiResponse.status,
        apiResponse.responseData?.let { with(ResponseDataConverter) { it.toFileList() } }
    )
}
