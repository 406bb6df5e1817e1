/*
 * Builds and configures the WebView that LiveGraphConnector drives. The WebView is created on the
 * main thread, the event bus is initialised and LiveGraph is marked inactive. The WebView then
 * gets shared settings, the MobileApp JavaScript bridge, the connector's client and a console
 * logger. Last, a user API load is queued unless the current page already starts with the base
 * URL.
 */
package com.norbenix.figma.network

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.norbenix.figma.FigmaApplication
import com.norbenix.figma.errorreporting.ChromiumLogBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The setup step, in the form LiveGraphConnector runs its requests in.
 */
internal fun SetupRequest(): suspend () -> Unit = { LiveGraphConnector.setupLiveGraph() }

/**
 * Runs [webViewCall] on this WebView on the main thread through [LiveGraphConnector.execWebView];
 * nothing runs while there is no WebView.
 */
internal fun WebView?.execWebView(webViewCall: WebView.() -> Unit) {
    this?.let { LiveGraphConnector.execWebView(it) { webView -> webView.webViewCall() } }
}

internal suspend fun LiveGraphConnector.setupLiveGraph() {
    // Android WebViews must be constructed on the main thread, so only creation switches to
    // Dispatchers.Main.
    withContext(Dispatchers.Main) {
        webView = WebView(FigmaApplication.instance.applicationContext)
    }
    LiveGraphEventBus.init()
    isLiveGraphActive = false
    webView.execWebView({
        WebViewCommons.applySettings(this)
        addJavascriptInterface(LiveGraphEventBus, "MobileApp")
        webViewClient = LiveGraphConnector.LiveGraphWebViewClient
        webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(message: ConsoleMessage): Boolean {
                ChromiumLogBuffer.writeToBuffer(message)
                // Returning true marks the message handled once it is in the log buffer.
                return true
            }
        }
    })

    webView.execWebView({
        val url = this.url
        if (url == null || !url.startsWith(FIGMA_BASE_URL)) {
            processRequest(Request(Request.Type.URL, "$FIGMA_BASE_URL/api/user", null))
        }
    })
}
