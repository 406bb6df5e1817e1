/*
 * Unwraps each bus event into its payload and passes it downstream as file metadata.
 */
package com.norbenix.figma.network.livegraph

import com.norbenix.figma.viewer.network.FileMetadata

import kotlinx.coroutines.flow.FlowCollector

class FilePayloadCollector<T : FileMetadata> constructor(
    private val downstream: FlowCollector<T>,
) : FlowCollector<LiveGraphEventBusLegacy.FilterableFlowType<*, *>> {
    /**
     * The cast is unchecked, so upstream must carry only payloads of type T.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(
        value: LiveGraphEventBusLegacy.FilterableFlowType<*, *>,
    ) = downstream.emit(value.payload as T)
}
