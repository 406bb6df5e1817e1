/*
 * Turns an untyped source flow into a flow of comment-thread update events.
 */
package com.norbenix.figma.network

import com.norbenix.figma.network.models.CommentThreadUpdateEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CommentThreadMapFlow(
  private val source: Flow<Any?>) : Flow<CommentThreadUpdateEvent> {

  override suspend fun collect(collector: FlowCollector<CommentThreadUpdateEvent>) {
    // The source is Any?, so type checks happen only in the collector's cast.
    source.collect(CommentThreadMapCollector(collector))
  }
}
