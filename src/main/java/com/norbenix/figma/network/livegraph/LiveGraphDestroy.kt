/*
 * Tears down LiveGraph: clears the event bus, marks it inactive, resets state to UnInitialized,
 * destroys the WebView and cancels its coroutine scope.
 */
package com.norbenix.figma.network.livegraph

import com.norbenix.figma.errorreporting.FigmaErrorReporter
import com.norbenix.figma.network.livegraph.interfaces.LiveGraphConnectorState
import kotlinx.coroutines.cancel

internal suspend fun LiveGraphConnectorLegacy.destroyLiveGraph() {
    FigmaErrorReporter.addBreadcrumb("Clearing LiveGraph")
    LiveGraphEventBusLegacy.destroy()
    setLiveGraphActive(false)
    _state.emit(LiveGraphConnectorState.UnInitialized)
    execWebView(webView) { it.destroy() }
    // Skipped when no scope exists.
    liveGraphScope?.cancel()
}
