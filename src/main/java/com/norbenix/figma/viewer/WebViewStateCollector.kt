package com.norbenix.figma.viewer

import com.norbenix.figma.analytics.Event
import com.norbenix.figma.analytics.Property
import com.norbenix.figma.analytics.track
import com.norbenix.figma.webviewconnector.WebViewController
import com.norbenix.figma.webviewconnector.interfaces.WebViewConnectorState
import com.segment.analytics.Analytics
import kotlinx.coroutines.flow.FlowCollector

internal class WebViewStateCollector(
    private val viewModel: PrototypeViewerViewModel,
) : FlowCollector<WebViewConnectorState> {
    /**
     * Every other state, including other web view events, is ignored.
     */
    override suspend fun emit(state: WebViewConnectorState) {
        // The web view's render process died: show the crash alert and report it
        if (state is WebViewConnectorState.WebViewEvent &&
            state.event is WebViewController.WebViewState.WebViewException.WebViewRenderProcessGoneException
        ) {
            viewModel.showCrashAlert.value = true
            // flush sends the termination event immediately instead of waiting for the next
            // batched upload.
            Analytics.with(viewModel.getApplication()).track(
                Event.PrototypeViewerTerminated,
                Property.file_key to (viewModel.fileKey ?: ""),
                Property.tracking_session_id to (viewModel.trackingSessionId),
            )
            Analytics.with(viewModel.getApplication()).flush()
        }
    }
}
