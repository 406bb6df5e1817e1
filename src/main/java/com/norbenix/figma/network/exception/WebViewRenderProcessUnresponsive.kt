/*
 * Singleton exception with a fixed message; as a data object it gets a readable toString.
 */
package com.norbenix.figma.network.exception

data object WebViewRenderProcessUnresponsive :
    Exception("WebView render process is unresponsive.")
