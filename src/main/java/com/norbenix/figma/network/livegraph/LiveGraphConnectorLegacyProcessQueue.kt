/*
 * Takes the next request from requestQueue and hands it to the WebView: URL requests load a page,
 * and JS requests are evaluated and then completed from the evaluation callback.
 */
package com.norbenix.figma.network.livegraph

import android.util.Log
import kotlinx.coroutines.launch

/**
 * Processes requests from the queue.
 */
private suspend fun LiveGraphConnectorLegacy.processQueue() {
    val request = requestQueue.startNewRequest(isLiveGraphActive) ?: return

    when (request.type) {
        Request.Type.URL -> {
            request.url?.let { url: String ->
                Log.d(TAG, "WebView will try to load: $url")
                webView.execWebView {
                    this.loadUrl(url)
                }
            }
        }

        Request.Type.JS -> {
            request.jsCode?.let { jsCode: String ->
                webView.execWebView {
                    this.evaluateJavascript(jsCode) {
                        liveGraphScope?.launch(liveGraphCoroutineContext) {
                            // The callback arrives later, so the request is completed only if it
                            // is still the active one.
                            if (requestQueue.activeRequest == request) {
                                completeRequest(request)
                            }
                        }
                    }
                }
            }
        }

        else -> Unit
    }
}
