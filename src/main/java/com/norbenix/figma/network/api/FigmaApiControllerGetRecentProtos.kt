/*
 * Fetches recent prototypes for an optional orgId, converts the response data to a Prototype list,
 * and returns it with the response's error and status.
 */
package com.norbenix.figma.network.api

import com.norbenix.figma.model.Prototype

internal suspend fun FigmaApiController.getRecentProtosRequest(
    orgId: String?,
): FigmaApiController.ApiResult<List<Prototype>> {
    return RETROFIT_ROUTER.getRecentProtos(orgId).run {
        FigmaApiController.ApiResult(
            error = error,
            status = status,
            data = with(ResponseDataConverter) { responseData.toPrototypeList() }
        )
    }
}
