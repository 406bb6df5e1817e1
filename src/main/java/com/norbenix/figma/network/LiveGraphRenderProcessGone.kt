/*
 * Render-process-loss handler: emits only the OnRenderProcessGone error state and leaves the
 * active flag untouched.
 */
package com.norbenix.figma.network

import com.norbenix.figma.network.LiveGraphConnector.LiveGraphConnectorState

internal fun OnRenderProcessGoneRequest(): suspend () -> Unit = { onRenderProcessGone() }

private suspend fun onRenderProcessGone() {
  LiveGraphConnector._state.emit(LiveGraphConnectorState.Error.OnRenderProcessGone)
}
