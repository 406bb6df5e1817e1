/*
 * Shares one underlying subscription among many callers, each holding a random token. The first
 * subscribe marks its token PENDING, emits SUBSCRIBE_EVENT, gets the flow from subscribeFunction
 * on the main thread, then collects it on IO inside a token scope, passing each item to
 * handleOutput. Later subscribers only register their token. When the last token goes, the scope
 * is cancelled, UNSUBSCRIBE_EVENT is emitted and unsubscribeFunction runs on the main thread.
 */
package com.norbenix.figma.repospec.subscription

import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class MultiSubscriptionHandler<OUTPUT>(
    private val parentScope: CoroutineScope,
    private val subscribeFunction: () -> Flow<OUTPUT>,
    private val unsubscribeFunction: () -> Unit,
    private val handleOutput: (OUTPUT) -> Unit
) {

    private var tokenScope: CoroutineScope? = null
    /**
     * All token bookkeeping runs on this one thread, so a plain HashMap needs no lock, though
     * blocks can still interleave while one suspends in withContext.
     */
    private val subscriptionDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val subscriptions = hashMapOf<String, TokenState>()
    private val handlerCoroutineContext = Dispatchers.IO + SupervisorJob()
    /**
     * With no replay, collectors only see events emitted after they start collecting.
     */
    private val _subscriptionStateFlow = MutableSharedFlow<SubscriptionEvent>()
    val subscriptionStateFlow: Flow<SubscriptionEvent> = _subscriptionStateFlow

    fun subscribe(): String {
        val subscriptionToken = UUID.randomUUID().toString()

        parentScope.launch(subscriptionDispatcher) {

            // An underlying subscription already exists or is being set up; just register the token.
            if (subscriptions.isNotEmpty()) {
                // While setup is suspended, new tokens join as PENDING and are promoted with the
                // rest once the flow arrives.
                val pendingSubscriptions = subscriptions.filter { it.value == TokenState.PENDING }
                subscriptions[subscriptionToken] =
                    if (pendingSubscriptions.isNotEmpty()) TokenState.PENDING
                    else TokenState.SUCCESS

                return@launch
            }

            subscriptions[subscriptionToken] = TokenState.PENDING
            ensureOrCreateTokenScope()

            _subscriptionStateFlow.emit(SubscriptionEvent.SUBSCRIBE_EVENT)

            val flow = withContext(Dispatchers.Main) {
                subscribeFunction.invoke()
            }
            // Example: A subscribes, setup waits on the main thread, unsubscribe(A) marks A
            // CANCELLED; A is dropped here, the map is empty, so the new subscription is torn down
            // at once.
            val cancelledSubscriptions = subscriptions.filter { it.value == TokenState.CANCELLED }
            cancelledSubscriptions.forEach { subscriptions.remove(it.key) }

            if(subscriptions.isNotEmpty()) {
                subscriptions.keys.forEach { subscriptions[it] = TokenState.SUCCESS }

                // Collecting inside tokenScope lets destroyTokenScope stop it.
                tokenScope?.launch(Dispatchers.IO) {
                    flow.collect { handleOutput(it) }
                }
            } else {
                destroyTokenScope()
                _subscriptionStateFlow.emit(SubscriptionEvent.UNSUBSCRIBE_EVENT)
                withContext(Dispatchers.Main) {
                    unsubscribeFunction.invoke()
                }
            }
        }

        return subscriptionToken
    }

    fun unsubscribe(token: String) {
        parentScope.launch(subscriptionDispatcher) {
            val state = subscriptions[token] ?: return@launch
            if (state == TokenState.CANCELLED) {
                return@launch
            } else if (state == TokenState.PENDING) {
                subscriptions[token] = TokenState.CANCELLED
                return@launch
            } else subscriptions.remove(token)

            if (subscriptions.isNotEmpty()) return@launch
            destroyTokenScope()
            _subscriptionStateFlow.emit(SubscriptionEvent.UNSUBSCRIBE_EVENT)
            withContext(Dispatchers.Main) {
                unsubscribeFunction.invoke()
            }
        }
    }

    fun destroy() {
        parentScope.launch(subscriptionDispatcher) {
            subscriptions.forEach {
                // Each unsubscribe queues a new block behind this one on the single thread, so the
                // map is not changed while being iterated.
                unsubscribe(it.key)
            }
        }
    }

    private fun ensureOrCreateTokenScope() {
        if (tokenScope == null) tokenScope = CoroutineScope(handlerCoroutineContext + SupervisorJob())
    }

    private fun destroyTokenScope() {
        tokenScope?.cancel()
        tokenScope = null
    }
}
