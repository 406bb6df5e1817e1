package com.norbenix.figma.webviewconnector.interfaces

import android.webkit.WebView
import kotlinx.coroutines.flow.StateFlow

/**
 * Links a WebView to the app and publishes its lifecycle through webViewState.
 */
interface WebViewConnector {
    /**
     * The current state of the WebViewConnector.
     */
    val webViewState: StateFlow<WebViewConnectorState>

    /**
     * Setup and register a [WebView] with this connector.
     *
     * @param initialUrl [String] that should be loaded on setup
     */
    fun setup(
        webView: WebView,
        initialUrl: String? = null,
    )

    fun destroy()
}
