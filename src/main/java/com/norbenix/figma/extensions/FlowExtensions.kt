package com.norbenix.figma.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Collects the flow in its own scope, which [onUpdate] can cancel through [CollectCancellableScope].
 */
fun <FlowType> SharedFlow<FlowType>.collectCancellable(
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
    onUpdate: suspend CollectCancellableScope.(FlowType) -> Unit
) {
    // This scope has no parent, so collection runs until cancel() is called, whatever the caller's
    // own scope does.
    val cancellableScope = CoroutineScope(SupervisorJob())
    val scope = object : CollectCancellableScope {
        override fun cancel() {
            cancellableScope.cancel()
        }
    }
    // Returns right away, and collection runs asynchronously in the given context.
    cancellableScope.launch(coroutineContext) {
        collect { scope.onUpdate(it) }
    }
}

/**
 * Allows providing non-mutable [SharedFlow]s out of an API.
 */
fun <T> MutableSharedFlow<T>.immutable() = this as SharedFlow<T>
