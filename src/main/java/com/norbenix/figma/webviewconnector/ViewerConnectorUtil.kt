/*
 * Loads a JavaScript bundle from a raw resource and runs it through the controller's WebView,
 * reading the resource on the IO dispatcher inside the Job that execWebView returns.
 */
package com.norbenix.figma.webviewconnector

import androidx.annotation.RawRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

const val VIEWER_MODULE_API_PREFIX = "window.FigmaMobile"

fun WebViewController.injectJsBundle(@RawRes bridgeRes: Int): Job =
    this.execWebView { webView ->
        withContext(Dispatchers.IO) {
            val jsBundle =
                webView.resources?.openRawResource(bridgeRes)?.bufferedReader()?.use {
                    it.readText()
                }
            // Nothing to inject when the raw resource could not be opened
            if (jsBundle != null) {
                execJsSync(jsBundle)
            }
        }
        return@execWebView
    }
