package com.norbenix.figma.network

import java.util.PriorityQueue

/**
 * Manages access to requests so that only one of them is active at a time.
 */
internal class RequestQueue {
  var activeRequest: Request? = null
    private set
  private val queue = PriorityQueue<Request>()
  val size get() = queue.size
  val isActiveRequestInFlight get() = activeRequest != null

  /**
   * Starts a new active request from the head of the queue, or returns `null` if none can start.
   */
  fun startNewRequest(isLiveGraphActive: Boolean): Request? {
    if (isActiveRequestInFlight) {
      // Still waiting on the current request to complete.
      return null
    }
    // Peek, not poll: the request stays queued until completeRequest removes it.
    val request = queue.peek() ?: return null
    // JS requests have to wait until live graph is active.
    if (request.type == Request.Type.JS && !isLiveGraphActive) {
      // A JS head waits here, but a URL request added later sorts ahead of it and can start.
      return null
    }
    activeRequest = request
    return request
  }

  /**
   * When a request completes, clear the active request and remove the request from the queue,
   * if it is the active request.
   */
  fun completeRequest(request: Request) {
    // Request does not override equals, so this matches only the same instance as the active request.
    if (request == activeRequest) {
      activeRequest = null
      queue.remove(request)
    }
  }

  fun add(request: Request) {
    queue.add(request)
  }
}
