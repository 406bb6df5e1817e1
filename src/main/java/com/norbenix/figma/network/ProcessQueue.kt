/*
 * Takes the next request from LiveGraphConnector's queue and dispatches it to the WebView, either
 * loading a URL or evaluating JavaScript. A JS request is completed from the evaluation callback,
 * back on the connector's scope and context, but only if the queue still holds that same request
 * as active.
 */
package com.norbenix.figma.network

import android.util.Log
import kotlinx.coroutines.launch

/**
 * The queue step, in the form LiveGraphConnector runs its requests in.
 */
internal fun ProcessQueueRequest(): suspend () -> Unit = { LiveGraphConnector.startNextRequest() }

internal suspend fun LiveGraphConnector.startNextRequest() {
    // A null result ends the step with nothing dispatched.
    val request = requestQueue.startNewRequest(isLiveGraphActive)
    request?.apply {
        when (type) {
            Request.Type.URL -> {
                url ?: return
                Log.d(LiveGraphConnector.TAG, "WebView will try to load: $url")
                webView.execWebView({
                    loadUrl(url)
                })
            }

            Request.Type.JS -> {
                jsCode ?: return
                Log.d(LiveGraphConnector.TAG, "Executing js request: $jsCode")
                webView.execWebView({
                    evaluateJavascript(jsCode) {
                        // The evaluation callback is not a coroutine, so completion is relaunched
                        // in the connector's scope; if that scope is null the request stays
                        // active.
                        liveGraphScope?.launch(liveGraphCoroutineContext) {
                            // Only complete the request if it is still the one being processed
                            if (requestQueue.activeRequest == this@apply) {
                                completeRequest(this@apply)
                            }
                        }
                    }
                })
            }
        }
    }
}
