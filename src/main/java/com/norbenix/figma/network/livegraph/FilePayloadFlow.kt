/*
 * Exposes a bus event stream as a stream of file metadata payloads. Placed after
 * FileKeyFilterFlow, it yields one file's metadata.
 */
package com.norbenix.figma.network.livegraph

import com.norbenix.figma.viewer.network.FileMetadata

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilePayloadFlow<T : FileMetadata>  constructor(
    private val upstream: Flow<LiveGraphEventBusLegacy.FilterableFlowType<*, *>>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) =
        upstream.collect(FilePayloadCollector(collector))
}
