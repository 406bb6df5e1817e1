/*
 * Narrows a bus event stream to one file's events and types them as file metadata events keyed by
 * string. The matching itself is done by FileKeyFilterCollector.
 */
package com.norbenix.figma.network.livegraph

import com.norbenix.figma.viewer.network.FileMetadata

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FileKeyFilterFlow constructor(
    private val upstream: Flow<LiveGraphEventBusLegacy.FilterableFlowType<*, *>>,
    private val fileKey: String,
) : Flow<LiveGraphEventBusLegacy.FilterableFlowType<String, FileMetadata>> {
    /**
     * Each collect wraps the given collector with the same file key, and the resulting type is
     * asserted by an unchecked cast.
     */
    override suspend fun collect(
        collector: FlowCollector<LiveGraphEventBusLegacy.FilterableFlowType<String, FileMetadata>>,
    ) =
        upstream.collect(FileKeyFilterCollector(collector, fileKey))
}
