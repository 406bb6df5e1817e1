package com.norbenix.figma.network.api

import com.norbenix.figma.model.Project

/**
 * Callers must judge the outcome from the returned Project, which the signature allows to be null.
 */
internal suspend fun FigmaApiController.getProjectRequest(
    projectId: String,
): FigmaApiController.ApiResult<Project> {
    return RETROFIT_ROUTER.getProject(projectId).run {
        // The response's own error and status are not used; the result is always reported as a success.
        FigmaApiController.ApiResult(
            error = false,
            status = 200,
            data = with(ResponseDataConverter) { responseData.toProject() }
        )
    }
}
