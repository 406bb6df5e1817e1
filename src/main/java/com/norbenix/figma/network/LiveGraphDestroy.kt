package com.norbenix.figma.network

import com.norbenix.figma.errorreporting.FigmaErrorReporter
import com.norbenix.figma.network.LiveGraphConnector.LiveGraphConnectorState
import kotlinx.coroutines.cancel

/**
 * LiveGraph is marked inactive and UnInitialized before the WebView is destroyed; liveGraphScope
 * is cancelled last.
 */
internal fun DestroyRequest(): suspend () -> Unit = { destroy() }

suspend fun destroy() {
  FigmaErrorReporter.addBreadcrumb("Clearing LiveGraph")
  LiveGraphEventBus.destroy()
  LiveGraphConnector.setLiveGraphActive(false)
  LiveGraphConnector._state.emit(LiveGraphConnectorState.UnInitialized)
  LiveGraphConnector.webView.execWebView { this.destroy() }
  LiveGraphConnector.liveGraphScope?.cancel()
}
