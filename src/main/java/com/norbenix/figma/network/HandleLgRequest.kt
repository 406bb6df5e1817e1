/*
 * Runs the suspending request inline in the caller's coroutine, leaving the scope unused.
 */
package com.norbenix.figma.network

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.handleLgRequest(request: suspend () -> Unit) {
    request()
}
