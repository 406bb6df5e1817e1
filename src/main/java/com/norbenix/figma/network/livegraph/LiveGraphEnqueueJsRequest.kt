package com.norbenix.figma.network.livegraph

/**
 * Processes a [Request.Type.JS] request carrying the given js code.
 */
internal suspend fun LiveGraphConnectorLegacy.enqueueJsRequest(jsCode: String) {
    // The second field is null, so this request carries only the js code.
    processRequest(Request(Request.Type.JS, null, jsCode))
}
