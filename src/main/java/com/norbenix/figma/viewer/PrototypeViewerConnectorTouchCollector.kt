/*
 * Attaches the activity's touch listener to the WebView connector once the connector reports any
 * state other than Uninitialized.
 */
package com.norbenix.figma.viewer

import com.norbenix.figma.webviewconnector.interfaces.WebViewConnectorState
import kotlinx.coroutines.flow.FlowCollector

internal class PrototypeViewerConnectorTouchCollector(private val activity: PrototypeViewerActivity) :
    FlowCollector<WebViewConnectorState> {
    override suspend fun emit(value: WebViewConnectorState) {
        // Every later non-Uninitialized state sets the same listener again.
        if (value !is WebViewConnectorState.Uninitialized) {
            activity.webViewConnector.setOnTouchListener(activity.touchListener)
        }
    }
}
