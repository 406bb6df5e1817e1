/*
 * Strips the key from each keyed file-metadata event and emits only its payload downstream.
 */
package com.norbenix.figma.network

import com.norbenix.figma.network.LiveGraphEventBus.FilterableFlowType
import com.norbenix.figma.viewer.network.FileMetadata
import kotlinx.coroutines.flow.FlowCollector

class FileMetadataMapCollector<T>(private val downstream: FlowCollector<FileMetadata>) : FlowCollector<T> {
  @Suppress("UNCHECKED_CAST")
  override suspend fun emit(value: T) {
    // A value of another type makes this cast throw, which ends the collection.
    downstream.emit((value as FilterableFlowType<*, FileMetadata>).payload)
  }
}
