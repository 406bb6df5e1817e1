/*
 * Forwards a keyed value unchanged, still wrapped, only when its key equals the given file key.
 */
package com.norbenix.figma.network

import com.norbenix.figma.network.LiveGraphEventBus.FilterableFlowType
import kotlinx.coroutines.flow.FlowCollector

class FileKeyFilterCollector<T>(
  private val downstream: FlowCollector<T>, private val fileKey: String) : FlowCollector<T> {

  override suspend fun emit(value: T) {
    // Keys are compared with equals, and non-matching values are silently dropped.
    if ((value as FilterableFlowType<*, *>).key == fileKey) {
      downstream.emit(value)
    }
  }
}
