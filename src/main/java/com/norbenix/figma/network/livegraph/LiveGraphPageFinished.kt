package com.norbenix.figma.network.livegraph

import com.norbenix.figma.R
import com.norbenix.figma.accounts.UserDataStore
import com.norbenix.figma.errorreporting.FigmaErrorReporter
import com.norbenix.figma.network.FIGMA_BASE_URL
import com.norbenix.figma.network.exception.LiveGraphSetupFailureException
import com.norbenix.figma.network.livegraph.interfaces.LiveGraphConnectorState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Runs the active request and, for Figma pages, injects the LiveGraph bundle once the page has
 * loaded. Without an active request the setup is reported as failed.
 */
internal suspend fun LiveGraphConnectorLegacy.liveGraphPageFinished(url: String?) {
    // Without an active request nothing runs in the WebView, and the run branch below reports the
    // setup as failed.
    requestQueue.activeRequest?.let { request ->
        execWebView(webView, LiveGraphConnectorLegacy.RequestCompletion(request))

        execWebView(webView) { webView ->
            if (url != null && url.startsWith(FIGMA_BASE_URL)) {
                // The whole bundle is read into one string, and use closes the reader even if
                // reading throws.
                val initJs =
                    webView.resources
                        .openRawResource(R.raw.live_graph_bundle)
                        .bufferedReader()
                        .use { it.readText() }
                webView.evaluateJavascript(initJs) {}

                // Separate scope that listens to user store changes on the IO dispatcher
                val userSetupListenerScope = CoroutineScope(SupervisorJob())
                // The SupervisorJob keeps one failing child from cancelling this scope.
                userSetupListenerScope.launch(Dispatchers.IO) {
                    UserDataStore.userStoreState.collect(LiveGraphConnectorLegacy.UserSetupCollector(userSetupListenerScope))
                }
            }
        }
    } ?: run {
        _state.emit(LiveGraphConnectorState.Error.LiveGraphSetupFailed)
        FigmaErrorReporter.reportError(
            LiveGraphSetupFailureException(),
        )
        setLiveGraphActive(false)
    }
}
