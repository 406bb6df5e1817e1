/*
 * Creates the live graph WebView, marks live graph as inactive, and wires up the JavaScript
 * bridge, the page client and console logging. It then queues a load of the API user endpoint
 * unless the WebView already shows the base URL.
 */
package com.norbenix.figma.network.livegraph

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.norbenix.figma.FigmaApplication
import com.norbenix.figma.errorreporting.ChromiumLogBuffer
import com.norbenix.figma.network.FIGMA_BASE_URL
import com.norbenix.figma.network.WebViewCommonsLegacy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Contains logic for initializing the [webView].
 */
private suspend fun LiveGraphConnectorLegacy.setup() {
    // Android requires a WebView to be created on the main thread.
    withContext(Dispatchers.Main) {
        webView = WebView(FigmaApplication.instance.applicationContext)
    }

    LiveGraphEventBusLegacy.init()

    isLiveGraphActive = false

    webView.execWebView {
        WebViewCommonsLegacy.applySettings(this)
        // Page scripts reach LiveGraphEventBusLegacy through the global name MobileApp.
        this.addJavascriptInterface(LiveGraphEventBusLegacy, "MobileApp")
        webViewClient = LiveGraphConnectorLegacy.LiveGraphWebViewClient
        webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(message: ConsoleMessage): Boolean {
                ChromiumLogBuffer.writeToBuffer(message)
                // Returning true marks the message as handled once it is buffered.
                return true
            }
        }
    }

    // Only load the API endpoint if the WebView is not already on the Figma base URL.
    webView.execWebView {
        // A null url counts as not being on the base URL.
        if (url?.startsWith(FIGMA_BASE_URL) != true) {
            processRequest(Request(Request.Type.URL, "$FIGMA_BASE_URL/api/user", null))
        }
    }
}
