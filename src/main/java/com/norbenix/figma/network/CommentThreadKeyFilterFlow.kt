/*
 * Wraps a flow of keyed comment-thread update events so that each collection routes every upstream
 * value through a new CommentThreadFilterCollector bound to threadKey and the caller's collector.
 */
package com.norbenix.figma.network

import com.norbenix.figma.comments.models.CommentKey
import com.norbenix.figma.network.LiveGraphEventBus.FilterableFlowType
import com.norbenix.figma.network.models.CommentThreadUpdateEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CommentThreadKeyFilterFlow(
  private val source: Flow<FilterableFlowType<CommentKey, CommentThreadUpdateEvent>>,
  private val threadKey: CommentKey) : Flow<FilterableFlowType<CommentKey, CommentThreadUpdateEvent>> {

  override suspend fun collect(collector: FlowCollector<FilterableFlowType<CommentKey, CommentThreadUpdateEvent>>) {
    // Collection suspends until the source completes, and any exception thrown inside the wrapping
    // collector ends it.
    source.collect(CommentThreadFilterCollector(collector, threadKey))
  }
}
