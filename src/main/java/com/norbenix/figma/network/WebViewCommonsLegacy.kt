package com.norbenix.figma.network

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.norbenix.figma.FigmaApplication
import com.norbenix.figma.errorreporting.ChromiumLogBuffer
import com.norbenix.figma.experimentation.BuildGatingUtil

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
            userAgentString = "$userAgentString FigmaMobile-Android/${BuildGatingUtil.buildVersion}"
        }
        if (BuildGatingUtil.isDebugBuild()) {
            // This is a process-wide static and affects every WebView, not just this one.
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }

    /**
     * Creates a WebView on the application context with the settings above, [webViewClient], and
     * a chrome client that keeps the page's console lines for error reports. Call on the main
     * thread.
     */
    fun createWebView(webViewClient: WebViewClient): WebView =
        WebView(FigmaApplication.instance.applicationContext).also { webView ->
            applySettings(webView)
            webView.webViewClient = webViewClient
            webView.webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(message: ConsoleMessage): Boolean {
                    ChromiumLogBuffer.writeToBuffer(message)
                    return true
                }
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
