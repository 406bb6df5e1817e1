/*
 * Wraps a JavaScript string as a JS-type request with no URL and hands it to processRequest.
 */
package com.norbenix.figma.network

internal fun EnqueueJsRequest(jsCode: String): suspend () -> Unit = { LiveGraphConnector.runJsRequest(jsCode) }

internal suspend fun LiveGraphConnector.runJsRequest(jsCode: String) {
    processRequest(
        Request(Request.Type.JS, null, jsCode)
    )
}
