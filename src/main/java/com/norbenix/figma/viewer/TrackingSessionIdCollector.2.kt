package com.norbenix.figma.viewer

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each emitted id to the view model as it arrives.
 */
internal class TrackingSessionIdCollector(
    private val viewModel: PrototypeViewerViewModel,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        viewModel.setTrackingSessionId(value)
    }
}
