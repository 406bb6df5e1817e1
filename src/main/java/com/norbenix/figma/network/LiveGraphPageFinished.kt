/*
 * Handles the WebView page-finished event as a queued suspend action. When a request is active,
 * that request is completed. On a Figma URL, the LiveGraph JS bundle is then loaded and the code
 * waits for a valid user to set its id_token. After that, the connector becomes Initialized and
 * active and the queue is processed. With no active request, setup is reported as failed.
 */
package com.norbenix.figma.network

import android.webkit.WebView
import com.norbenix.figma.R
import com.norbenix.figma.accounts.UserDataStore
import com.norbenix.figma.errorreporting.FigmaErrorReporter
import com.norbenix.figma.network.LiveGraphConnector.LiveGraphConnectorState
import com.norbenix.figma.network.exception.LiveGraphSetupFailureException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal fun OnPageFinishedRequest(view: WebView?, url: String?): suspend () -> Unit = { onPageFinished(view, url) }

/**
 * Holds the single user-state collector; it is replaced on every page finish.
 */
private var userCollectorScope: CoroutineScope? = null

private suspend fun onPageFinished(view: WebView?, url: String?) {
  LiveGraphConnector.requestQueue.activeRequest?.let { activeRequest ->
    view?.let { LiveGraphConnector.execWebView(it, PageFinishedCompletion(activeRequest)) }
    LiveGraphConnector.webView.execWebView {
      // Cancel the collector from any earlier load so two collectors can't both emit Initialized.
      userCollectorScope?.cancel()
      userCollectorScope = null
      // Non-Figma pages get neither the bundle nor a collector.
      if (url?.startsWith(FIGMA_BASE_URL) != true) return@execWebView
      // Initialize the JS bundle
      val javaScriptCode =
          resources.openRawResource(R.raw.live_graph_bundle).bufferedReader().use {
            it.readText()
          }
      evaluateJavascript(javaScriptCode) {}
      // A standalone SupervisorJob scope lets collection outlive this block until a valid user
      // arrives.
      val coroutineScope = CoroutineScope(SupervisorJob())
      userCollectorScope = coroutineScope
      coroutineScope.launch(Dispatchers.IO) {
        UserDataStore.userStoreState.collect { userStoreState ->
          if (userStoreState is UserDataStore.UserStoreState.RetrievedValidUser) {
            val userId = userStoreState.user.id
            LiveGraphConnector.webView.execWebView {
              evaluateJavascript(
                  """
              live_graph_bundle.__wiringmodulejs.liveGraphRPCClient._runtimeContext.context.set("id_token", "$userId")
              """.trimIndent(),
                  null)
            }

            // The token is set before the state becomes Initialized and the queue is drained.
            // Cancelling stops collection after the first valid user.
            LiveGraphConnector._state.emit(LiveGraphConnectorState.Initialized)
            LiveGraphConnector.setLiveGraphActive(true)
            LiveGraphConnector.processQueue()
            coroutineScope.cancel()
          }
        }
      }
    }
  }
      ?: run {
        // With no active request, emit the setup-failed state, report it, and mark LiveGraph
        // inactive.
        LiveGraphConnector.LiveGraphWebViewClient.apply {
          LiveGraphConnector._state.emit(
              LiveGraphConnectorState.Error.LiveGraphSetupFailed,
          )
          FigmaErrorReporter.reportError(LiveGraphSetupFailureException())
          LiveGraphConnector.setLiveGraphActive(false)
        }
      }
}
