package com.norbenix.figma.network.livegraph

import kotlinx.coroutines.withContext

/**
 * Runs the given live graph [request] on the live graph coroutine context.
 */
private suspend fun LiveGraphConnectorLegacy.handleLgRequest(request: suspend () -> Unit) {
    // Switching context suspends the caller until the request has finished.
    withContext(liveGraphCoroutineContext) {
        request()
    }
}
