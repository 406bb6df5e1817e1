/*
 * Applies the given call to the supplied WebView immediately, without using the receiver scope.
 */
package com.norbenix.figma.network

import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.execWebViewCall(webViewCall: (WebView) -> Unit, webView: WebView) {
    webViewCall(webView)
}
