/*
 * Narrows a flow of keyed file-metadata events to those for one file.
 */
package com.norbenix.figma.network

import com.norbenix.figma.network.LiveGraphEventBus.FilterableFlowType
import com.norbenix.figma.viewer.network.FileMetadata
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FileKeyFilterFlow(
  private val source: Flow<FilterableFlowType<String, FileMetadata>>, private val fileKey: String) : Flow<FilterableFlowType<String, FileMetadata>> {

  override suspend fun collect(collector: FlowCollector<FilterableFlowType<String, FileMetadata>>) {
    // Each collection gets a new FileKeyFilterCollector holding fileKey, so a value with key "a"
    // reaches the collector only when fileKey is "a".
    source.collect(FileKeyFilterCollector(collector, fileKey))
  }
}
