package com.norbenix.figma.network

import com.norbenix.figma.comments.models.CommentKey
import kotlinx.coroutines.flow.FlowCollector

// Forwards only the values that belong to the given comment thread
class CommentThreadFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val threadKey: CommentKey,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value must implement FilterableFlowType; any other value throws ClassCastException
        // instead of being skipped.
        if ((value as LiveGraphEventBus.FilterableFlowType<*, *>).key == threadKey) {
            collector.emit(value)
        }
    }
}
