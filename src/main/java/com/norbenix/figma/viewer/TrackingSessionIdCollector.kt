/*
 * Stores each tracking session id a flow emits on the file or prototype viewer model, so the
 * latest value replaces any earlier one.
 */
package com.norbenix.figma.viewer

import kotlinx.coroutines.flow.FlowCollector

class TrackingSessionIdCollector(private val viewModel: FileViewerViewModel) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        viewModel.trackingSessionId = value
    }
}

internal class PrototypeTrackingSessionIdCollector(
    private val viewModel: PrototypeViewerViewModel,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        viewModel.trackingSessionId = value
    }
}
