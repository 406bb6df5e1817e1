package com.norbenix.figma.network.livegraph

import android.os.SystemClock

/**
 * Representation of a request that is to be sent to LiveGraph.
 * [type] - used to prioritize requests that we can handle via a URL redirect over
 * those that require our custom JS.
 *
 *   [Type.URL] has a higher priority.
 *   [Type.JS] has a lower priority.
 *
 *  The order in which multiple requests of the same type are executed is
 *  determined by [createdTime] field: earlier requests will be processed strictly earlier.
 *
 * [url] - for [Type.URL] requests, this should be the URL to redirect to.
 *
 * [jsCode] - for [Type.JS] requests, this will be the JS to execute.
 *
 * [createdTime] - used to order requests by creation time.
 */
internal class Request(
    val type: Type,
    val url: String?,
    val jsCode: String?
) : Comparable<Request> {
    enum class Type {
        URL,
        JS
    }

    val createdTime: Long = SystemClock.elapsedRealtime()

    /**
     * URL requests sort ahead of JS requests whatever their age; within one type, the older
     * request comes first. elapsedRealtime is monotonic, so a wall-clock change cannot reorder
     * requests.
     */
    override fun compareTo(other: Request): Int {
        return when {
            type == Type.URL && other.type == Type.JS -> -1
            type == Type.JS && other.type == Type.URL -> 1
            else -> createdTime.compareTo(other.createdTime)
        }
    }
}
