/*
 * Keeps pending requests in a priority queue ordered by Request.compareTo, with URL before JS and
 * then oldest first. Only one request is active at a time. The active request stays in the queue
 * until completeRequest is called with that same object.
 */
package com.norbenix.figma.network.livegraph

import java.util.PriorityQueue

internal class RequestQueue {
    private val queue = PriorityQueue<Request>()

    val size: Int
        get() = queue.size

    var activeRequest: Request? = null
        private set

    val isActiveRequestInFlight: Boolean
        get() = activeRequest != null

    fun startNewRequest(isLiveGraphActive: Boolean): Request? {
        if (isActiveRequestInFlight) {
            return null
        }

        // Peek leaves the head queued; on an empty queue topRequest is null and activeRequest
        // stays null.
        val topRequest = queue.peek()

        // Only the head is checked, so a JS head blocks every later request until LiveGraph is
        // active.
        if (topRequest?.type == Request.Type.JS && !isLiveGraphActive) {
            return null
        }

        activeRequest = topRequest
        return activeRequest
    }

    /**
     * Only the active request can complete; any other request leaves the state unchanged.
     */
    fun completeRequest(request: Request) {
        if (request == activeRequest) {
            activeRequest = null
            queue.remove(request)
        }
    }

    fun add(request: Request) {
        queue.add(request)
    }
}
