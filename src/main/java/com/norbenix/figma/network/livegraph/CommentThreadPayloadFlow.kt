/*
 * Exposes a bus event stream as a stream of comment thread payloads. It does this by wrapping each
 * collector, so every upstream event is unwrapped on delivery.
 */
package com.norbenix.figma.network.livegraph

import com.norbenix.figma.network.models.CommentThreadUpdateEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentThreadPayloadFlow<T : CommentThreadUpdateEvent> constructor(
    private val upstream: Flow<LiveGraphEventBusLegacy.FilterableFlowType<*, *>>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) =
        upstream.collect(CommentThreadPayloadCollector(collector))
}
