package com.norbenix.figma.comments.repo.mutation

import com.norbenix.figma.network.api.FigmaApiController
import com.norbenix.figma.network.api.FigmaApiController.ApiResult
import com.norbenix.figma.network.models.ResolveCommentThreadPayload

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

internal class ResolveCommentApiController {
    // This api controller acts as a form of lightweight rate limiting: it will only
    // execute the most recently toggled request.
    private var deferred: Deferred<ApiResult<Unit>>? = null
    fun runMutationAsync(input: ToggleCommentResolvedStatusMutationInput): Deferred<ApiResult<Unit>> {
        // A toggle still waiting out its delay is cancelled here, so its request is never sent.
        deferred?.let { it.cancel() }

        return CoroutineScope(Dispatchers.IO).async {
            // This is the window in which a newer toggle can replace this one. With toggles at 0
            // and 200 ms, only the second is sent, at 700 ms.
            delay(RESOLVE_COMMENT_DEBOUNCE_MS)
            FigmaApiController.resolveCommentThread(input.fileKey, input.commentThreadId, ResolveCommentThreadPayload(input.isResolved))
        }.also { deferred = it }
    }
}
