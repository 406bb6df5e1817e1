/*
 * Completes a queued request after a page load, but only when the WebView's original URL equals
 * that request's URL.
 */
package com.norbenix.figma.network

import android.webkit.WebView

internal class PageFinishedCompletion(
    private val req: Request,
) : (WebView) -> Unit {
    override fun invoke(webView: WebView) {
        val isWebViewValid = webView.originalUrl?.equals(req.url) == true
        if (isWebViewValid) {
            LiveGraphConnector.completeRequest(req)
        }
    }
}
