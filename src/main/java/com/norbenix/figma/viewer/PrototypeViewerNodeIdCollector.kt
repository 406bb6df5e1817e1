/*
 * Forwards each emitted URL to the prototype view model, which updates the node id from it.
 */
package com.norbenix.figma.viewer

import kotlinx.coroutines.flow.FlowCollector

internal class PrototypeViewerNodeIdCollector(private val activity: PrototypeViewerActivity) :
    FlowCollector<String> {
    override suspend fun emit(url: String) {
        activity.prototypeViewerViewModel.updateNodeIdForUrl(url)
    }
}
