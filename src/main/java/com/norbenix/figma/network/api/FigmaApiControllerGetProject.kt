package com.norbenix.figma.network.api

import com.norbenix.figma.model.Project

/**
 * Passes the response's own error and status on with the converted Project.
 */
internal suspend fun FigmaApiController.getProjectRequest(
    projectId: String,
): FigmaApiController.ApiResult<Project> {
    return RETROFIT_ROUTER.getProject(projectId).run {
        FigmaApiController.ApiResult(
            error = error,
            status = status,
            data = with(ResponseDataConverter) { responseData.toProject() }
        )
    }
}
