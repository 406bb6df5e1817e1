package com.norbenix.figma.network

import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.norbenix.figma.experimentation.BuildGatingUtil

const val NODE_ID_QUERY_PARAM_NAME = "node-id"

/**
 * Singleton class that defined WebView configurations shared across different uses of WebViews
 * within the app.
 */
@Deprecated(
    message = "Use WebViewConnector & WebViewController. This is deprecated."
)
object WebViewCommonsLegacy {
    /**
     * Adds common configurations for WebView.
     *
     * @param webView to apply settings to.
     */
    fun applySettings(webView: WebView?) {
        webView?.settings?.apply {
            setSupportZoom(false)
            javaScriptEnabled = true
            allowFileAccess = false
            allowContentAccess = false
            javaScriptCanOpenWindowsAutomatically = true
            // The app marker is appended, so the default user agent is kept.
            userAgentString = "$userAgentString FigmaMobile-Android/${BuildGatingUtil.getBuildVersion()}"
        }
        if (BuildGatingUtil.isDebugBuild()) {
            // This is a process-wide static and affects every WebView, not just this one.
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }

    /**
     * Checks if URL of given resource request is allowed for WebViews.
     *
     * @param request to validate URL of.
     * @return true if URL is allowed.
     */
    fun isRequestAllowed(request: WebResourceRequest?): Boolean {
        // A null request yields "null", which fails the prefix check, so it is rejected.
        val url = request?.url.toString()
        val base = FIGMA_BASE_URL
        if (!url.startsWith(base)) return false
        if (base.endsWith("/") || url.length == base.length) return true
        // The base must end at a host or path boundary, not continue into another host name.
        return url[base.length] in "/?#"
    }
}
