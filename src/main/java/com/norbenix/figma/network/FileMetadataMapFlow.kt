/*
 * Turns an untyped source flow into a FileMetadata flow by collecting it through a
 * FileMetadataMapCollector.
 */
package com.norbenix.figma.network

import com.norbenix.figma.viewer.network.FileMetadata
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FileMetadataMapFlow(private val source: Flow<Any?>) : Flow<FileMetadata> {
  override suspend fun collect(collector: FlowCollector<FileMetadata>) {
    source.collect(FileMetadataMapCollector(collector))
  }
}
