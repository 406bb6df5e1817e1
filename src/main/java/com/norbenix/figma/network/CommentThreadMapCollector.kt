/*
 * Strips the key from each keyed comment-thread event and passes only its payload downstream.
 */
package com.norbenix.figma.network

import com.norbenix.figma.network.LiveGraphEventBus.FilterableFlowType
import com.norbenix.figma.network.models.CommentThreadUpdateEvent
import kotlinx.coroutines.flow.FlowCollector

class CommentThreadMapCollector<T>(
  private val downstream: FlowCollector<CommentThreadUpdateEvent>) : FlowCollector<T> {
  @Suppress("UNCHECKED_CAST")
  override suspend fun emit(value: T) {
    // A value that is not a FilterableFlowType makes this cast throw, which ends the whole
    // collection.
    downstream.emit((value as FilterableFlowType<*, CommentThreadUpdateEvent>).payload)
  }
}
