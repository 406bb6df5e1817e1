package com.norbenix.figma.webviewconnector.interfaces

import com.norbenix.figma.webviewconnector.WebViewController

sealed class WebViewConnectorState {
    /**
     * No [WebView] registered in the connector.
     */
    object Uninitialized : WebViewConnectorState()

    /**
     * The connector has been set up with a WebView.
     */
    object Initialized : WebViewConnectorState()

    /**
     * This is not a data class, so two events holding the same state are not equal.
     */
    class WebViewEvent(
        val event: WebViewController.WebViewState,
    ) : WebViewConnectorState()
}
