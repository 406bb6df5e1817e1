package com.norbenix.figma.network.livegraph

import android.webkit.WebView

/**
 * Invokes the call directly on the caller's thread, with no dispatching.
 */
internal suspend fun LiveGraphConnectorLegacy.runWebViewCall(
    webView: WebView,
    webViewCall: (WebView) -> Unit,
) {
    webViewCall.invoke(webView)
}

/**
 * Runs [webViewCall] on this WebView on the main thread through
 * [LiveGraphConnectorLegacy.execWebView].
 */
internal fun WebView.execWebView(webViewCall: WebView.() -> Unit) {
    LiveGraphConnectorLegacy.execWebView(this) { it.webViewCall() }
}
