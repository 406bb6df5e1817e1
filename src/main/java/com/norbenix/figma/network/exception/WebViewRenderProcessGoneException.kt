package com.norbenix.figma.network.exception

/**
 * Thrown when the WebView's render process has gone away.
 */
internal class WebViewRenderProcessGoneException : Exception("WebView render process gone")
