/*
 * Page-start handler: resets the connector to UnInitialized and inactive until page-finished setup
 * runs again.
 */
package com.norbenix.figma.network

import com.norbenix.figma.network.LiveGraphConnector.LiveGraphConnectorState

internal fun OnPageStartedRequest(): suspend () -> Unit = { onPageStarted() }

private suspend fun onPageStarted() {
  LiveGraphConnector._state.emit(LiveGraphConnectorState.UnInitialized)
  LiveGraphConnector.setLiveGraphActive(false)
}
