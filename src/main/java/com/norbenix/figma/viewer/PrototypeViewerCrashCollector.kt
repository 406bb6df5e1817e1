/*
 * Watches connector states and reacts only to a render-process-gone exception event. It first
 * notifies the activity, then sets the shared visibility state that a crash dialog composable can
 * read.
 */
package com.norbenix.figma.viewer

import androidx.compose.runtime.MutableState
import com.norbenix.figma.webviewconnector.WebViewController
import com.norbenix.figma.webviewconnector.interfaces.WebViewConnectorState
import kotlinx.coroutines.flow.FlowCollector

// Shows the crash alert once the WebView render process is gone.
internal class PrototypeViewerCrashCollector constructor(
    private val activity: PrototypeViewerActivity,
    private val crashAlertVisibility: MutableState<Boolean>
) : FlowCollector<WebViewConnectorState> {
    override suspend fun emit(value: WebViewConnectorState) {
        // All other states and events, including other WebView exceptions, are ignored.
        if (value is WebViewConnectorState.WebViewEvent && value.event is WebViewController.WebViewState.WebViewException.WebViewRenderProcessGoneException) {
            activity.onPrototypeCrashed()
            // Writing the MutableState triggers recomposition of any composable that reads it.
            crashAlertVisibility.value = true
        }
    }
}
