package com.norbenix.figma.viewer

import com.norbenix.figma.analytics.Event
import com.norbenix.figma.analytics.Property
import com.norbenix.figma.analytics.track
import com.norbenix.figma.webviewconnector.WebViewController
import com.norbenix.figma.webviewconnector.interfaces.WebViewConnectorState
import com.segment.analytics.Analytics
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reacts only to WebView render process loss; every other connector state is ignored.
 */
class FileViewerTerminationCollector(private val viewModel: FileViewerViewModel) : FlowCollector<WebViewConnectorState> {
    override suspend fun emit(value: WebViewConnectorState) {
        when (value) {
            is WebViewConnectorState.WebViewEvent -> {
                when (value.event) {
                    is WebViewController.WebViewState.WebViewException.WebViewRenderProcessGoneException -> {
                        // flush sends the event right away instead of waiting for a batch,
                        // and a missing file key is recorded as an empty string.
                        Analytics.with(viewModel.getApplication()).track(
                            Event.FileViewerTerminated,
                            Property.file_key to (viewModel.fileKey ?: ""),
                            Property.tracking_session_id to viewModel.trackingSessionId,
                        )
                        Analytics.with(viewModel.getApplication()).flush()
                        // Set after the event is tracked so the alert follows a recorded crash.
                        viewModel.showCrashAlert.value = true
                    }
                    else -> {
                        // We are only interested in WebView renderer crashes
                    }
                }
            }

            else -> {
                // We are only interested in WebView renderer crashes
            }
        }
    }
}
