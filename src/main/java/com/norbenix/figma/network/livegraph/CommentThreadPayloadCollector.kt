/*
 * Unwraps each bus event into its payload and passes it downstream as a comment thread update.
 */
package com.norbenix.figma.network.livegraph

import com.norbenix.figma.network.models.CommentThreadUpdateEvent

import kotlinx.coroutines.flow.FlowCollector

class CommentThreadPayloadCollector<T : CommentThreadUpdateEvent> constructor(
    private val downstream: FlowCollector<T>,
) : FlowCollector<LiveGraphEventBusLegacy.FilterableFlowType<*, *>> {
    /**
     * The cast to T is unchecked, so upstream must carry only payloads that really are T.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(
        value: LiveGraphEventBusLegacy.FilterableFlowType<*, *>,
    ) = downstream.emit(value.payload as T)
}
