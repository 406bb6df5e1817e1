/*
 * Passes on only the bus events whose key equals the given file key, cast to the downstream's
 * event type.
 */
package com.norbenix.figma.network.livegraph

import kotlinx.coroutines.flow.FlowCollector

class FileKeyFilterCollector<T : LiveGraphEventBusLegacy.FilterableFlowType<*, *>> constructor(
    private val downstream: FlowCollector<T>,
    private val fileKey: String,
) : FlowCollector<LiveGraphEventBusLegacy.FilterableFlowType<*, *>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(
        value: LiveGraphEventBusLegacy.FilterableFlowType<*, *>,
    ) {
        // Matching uses equality, so events with any other key, including null, are dropped
        // silently.
        when (value.key) {
            fileKey -> downstream.emit(value as T)
        }
    }
}
