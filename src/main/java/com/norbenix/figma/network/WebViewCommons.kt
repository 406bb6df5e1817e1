package com.norbenix.figma.network

import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import com.norbenix.figma.experimentation.BuildGatingUtil

/**
 * Common utility functions for working with web views.
 */
@Deprecated("Use WebViewConnector & WebViewController. This is deprecated.")
object WebViewCommons {

  /**
   * Applies common settings to the specified [WebView]. If the build is a debug build, then
   * debugging is also enabled.
   */
  fun applySettings(webView: WebView?) {
    // A null webView skips these settings, but debug enabling below still runs.
    webView?.settings?.run {
      setSupportZoom(false)
      javaScriptEnabled = true
      allowFileAccess = false
      allowContentAccess = false
      javaScriptCanOpenWindowsAutomatically = true
      // Appends rather than replaces, keeping the WebView's default user agent tokens.
      userAgentString += " FigmaMobile-Android/${BuildGatingUtil.buildVersion}"
    }

    if (BuildGatingUtil.isDebugBuild()) {
      // Static setting that applies to every WebView in the process, not only this one.
      WebView.setWebContentsDebuggingEnabled(true)
    }
  }

  /**
   * Returns `true` if requests to [WebResourceRequest.getUrl] should be allowed. Otherwise, `false`
   * will be returned if the request is a non-Figma url, for example.
   */
  fun isRequestAllowed(request: WebResourceRequest?): Boolean {
    // A null request becomes the string "null", which fails the prefix check below.
    val url = request?.url.toString()
    val base = FIGMA_BASE_URL.trimEnd('/')
    return url == base || url.startsWith("$base/") || url.startsWith("$base?") ||
      url.startsWith("$base#")
  }
}
