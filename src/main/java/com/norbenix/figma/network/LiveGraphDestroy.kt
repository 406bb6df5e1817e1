package com.norbenix.figma.network

import com.norbenix.figma.errorreporting.FigmaErrorReporter
import com.norbenix.figma.network.LiveGraphConnector.LiveGraphConnectorState
import kotlinx.coroutines.cancel

/**
 * LiveGraph is marked inactive and UnInitialized before the WebView is destroyed; liveGraphScope
 * is cancelled last.
 */
suspend fun destroy() {
  FigmaErrorReporter.addBreadcrumb("Clearing LiveGraph")
  LiveGraphEventBus.destroy()
  LiveGraphConnector.setLiveGraphActive(false)
  LiveGraphConnector._state.emit(LiveGraphConnectorState.UnInitialized)
  LiveGraphConnector.execWebView(LiveGraphConnector.webView) { this.destroy() }
  LiveGraphConnector.liveGraphScope.cancel()
}
