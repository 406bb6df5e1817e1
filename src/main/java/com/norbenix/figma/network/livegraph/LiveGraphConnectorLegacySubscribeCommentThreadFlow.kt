/*
 * Wraps an upstream flow and passes on only the events whose key equals threadKey, so a subscriber
 * sees updates for a single comment thread.
 */
package com.norbenix.figma.network.livegraph

import com.norbenix.figma.comments.models.CommentKey
import com.norbenix.figma.network.livegraph.LiveGraphEventBusLegacy.FilterableFlowType
import com.norbenix.figma.network.models.CommentThreadUpdateEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveGraphConnectorLegacySubscribeCommentThreadFlow <T> constructor(
    private val upstream: Flow<T>,
    private val threadKey : CommentKey,
) : Flow<FilterableFlowType<CommentKey, CommentThreadUpdateEvent>> {

    override suspend fun collect(
        collector: FlowCollector<FilterableFlowType<CommentKey, CommentThreadUpdateEvent>>,
    ) {
        // Each collection of this flow starts a new upstream collection through a fresh
        // ThreadKeyFilter.
        upstream.collect(
            ThreadKeyFilter<T>(
                collector = collector,
                threadKey = threadKey,
            ),
        )
    }

    private class ThreadKeyFilter <T> (
        private val collector : FlowCollector<FilterableFlowType< CommentKey, CommentThreadUpdateEvent>>,
        private val threadKey : CommentKey,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Upstream values must be FilterableFlowType instances; the cast also lets value.key
            // be read below.
            value as FilterableFlowType<CommentKey, CommentThreadUpdateEvent>
            if (value.key == threadKey){
                collector.emit(value)
            }
        }
    }
}
