/*
 * Tears down LiveGraph as a queued suspend action: clears the event bus, marks it inactive, resets
 * state to UnInitialized, destroys the WebView, then cancels its scope.
 */
package com.norbenix.figma.network

import com.norbenix.figma.errorreporting.FigmaErrorReporter
import com.norbenix.figma.network.LiveGraphConnector.LiveGraphConnectorState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

internal fun DestroyRequest(): suspend () -> Unit = { destroy() }

suspend fun destroy() {
  FigmaErrorReporter.addBreadcrumb("Clearing LiveGraph")
  LiveGraphEventBus.destroy()
  LiveGraphConnector.setLiveGraphActive(false)
  LiveGraphConnector._state.emit(LiveGraphConnectorState.UnInitialized)
  // WebView methods must run on the Android main thread, hence the switch to Dispatchers.Main.
  withContext(Dispatchers.Main) { LiveGraphConnector.webView?.destroy() }
  LiveGraphConnector.liveGraphScope?.cancel()
}
