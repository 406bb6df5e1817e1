/*
 * Shares one MultiSubscriptionHandler per distinct input among all callers, returning the token
 * string the handler gives each subscribe call. Each handler's output is turned into transactions
 * by the subscription definition and enqueued to every data store in list order. A collector
 * launched on innerScope watches each handler's state flow and removes and destroys that handler
 * when it emits UNSUBSCRIBE_EVENT. Every read or write of the map happens while holding the map's
 * own lock, so subscribe, unsubscribe, removal and destroy never interleave.
 */
package com.norbenix.figma.repospec.subscription

import com.norbenix.figma.accounts.UserScope
import com.norbenix.figma.experimentation.ExperimentConfig
import com.norbenix.figma.repospec.api.DataStoreController
import com.norbenix.figma.repospec.api.SubscriptionController
import com.norbenix.figma.repospec.api.SubscriptionDefinition
import com.norbenix.figma.repospec.printstore.printTransactionController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SubscriptionControllerImpl<
    SUBSCRIPTION_INPUT,
    SUBSCRIPTION_OUTPUT,
    DATASTORE_TRANSACTION,
    >(
    subscriptionDefinition: SubscriptionDefinition<
        SUBSCRIPTION_INPUT,
        SUBSCRIPTION_OUTPUT,
        DATASTORE_TRANSACTION,
        >,
    vararg dataStores: DataStoreController<DATASTORE_TRANSACTION, *>,
) : SubscriptionController<SUBSCRIPTION_INPUT> {

    private val subscriptionDefinition = subscriptionDefinition

    /**
     * The experiment flag is read once here, so the store list is fixed for this instance; when
     * enabled, printTransactionController is appended last and receives every transaction too.
     */
    private val dataStores =
        if (ExperimentConfig.isCommentDebuggingEnabled()) {
            (dataStores.toList() + printTransactionController) as List<DataStoreController<DATASTORE_TRANSACTION, *>>
        } else {
            dataStores.toList()
        }

    internal val threadSubscriptionHandlerMap =
        HashMap<SUBSCRIPTION_INPUT, MultiSubscriptionHandler<SUBSCRIPTION_OUTPUT>>()

    /**
     * Lazy, so the UserScope instance is looked up only on the first subscribe; handlers run their
     * work in that user scope.
     */
    private val userScope by lazy { UserScope.getInstance().userCoroutineScope }

    /**
     * SupervisorJob keeps one failed removal collector from cancelling the others; destroy cancels
     * this scope.
     */
    private val innerScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun subscribe(input: SUBSCRIPTION_INPUT): String {
        synchronized(threadSubscriptionHandlerMap) {
            // The first subscriber for an input creates the handler, and later subscribers for an
            // equal input reuse it.
            if (!threadSubscriptionHandlerMap.containsKey(input)) {
                val multiSubscriptionHandler = MultiSubscriptionHandler(
                    userScope,
                    subscribeFunction = {
                        subscriptionDefinition.subscribe(input)
                    },
                    unsubscribeFunction = {
                        subscriptionDefinition.unsubscribe(input)
                    },
                    handleOutput = {
                        val transactions = subscriptionDefinition.handleOutput(input, it)
                        dataStores.forEach { dataStoreController ->
                            dataStoreController.enqueue(transactions)
                        }
                    },
                )

                // Drop the handler once it reports that all its subscribers are gone
                innerScope.launch(Dispatchers.IO) {
                    multiSubscriptionHandler.subscriptionStateFlow.collect {
                        if (it == SubscriptionEvent.UNSUBSCRIBE_EVENT) {
                            synchronized(threadSubscriptionHandlerMap) {
                                // The identity check stops a stale collector from removing a newer
                                // handler stored under the same input after this one was removed.
                                if (threadSubscriptionHandlerMap[input] === multiSubscriptionHandler) {
                                    multiSubscriptionHandler.destroy()
                                    threadSubscriptionHandlerMap.remove(input)
                                }
                            }
                        }
                    }
                }
                // The collector needs this same lock for its check, so it cannot act until this
                // entry is stored and the first subscribe has returned.
                threadSubscriptionHandlerMap[input] = multiSubscriptionHandler
                return multiSubscriptionHandler.subscribe()
            }
            return threadSubscriptionHandlerMap[input]!!.subscribe()
        }
    }

    override fun unsubscribe(token: String, input: SUBSCRIPTION_INPUT) {
        synchronized(threadSubscriptionHandlerMap) {
            // An input with no handler is ignored.
            threadSubscriptionHandlerMap[input]?.unsubscribe(token)
        }
    }

    /**
     * Destroys each live handler under the lock, then cancels innerScope, which stops every
     * removal collector.
     */
    override fun destroy() {
        synchronized(threadSubscriptionHandlerMap) {
            threadSubscriptionHandlerMap.values.forEach {
                it.destroy()
            }
        }

        innerScope.cancel()
    }
}
