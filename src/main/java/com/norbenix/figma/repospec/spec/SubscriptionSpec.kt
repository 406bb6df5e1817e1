/*
 * Builds a subscription controller from lambdas. connect runs the caller's block with this spec as
 * receiver and passes the resulting SubscriptionDefinition and data stores to
 * SubscriptionControllerImpl. withSpec produces that definition: subscribe yields a flow of
 * outputs, handleOutput turns each output into a store transaction, and unsubscribe ends the
 * subscription for an input.
 */
package com.norbenix.figma.repospec.spec

import com.norbenix.figma.repospec.api.DataStoreController
import com.norbenix.figma.repospec.api.SubscriptionController
import com.norbenix.figma.repospec.api.SubscriptionDefinition
import com.norbenix.figma.repospec.subscription.SubscriptionControllerImpl
import kotlinx.coroutines.flow.Flow

class SubscriptionSpec<INPUT> {

    fun <SUBSCRIPTION_OUTPUT, DATASTORE_TRANSACTION> connect(
        vararg dataStores: DataStoreController<DATASTORE_TRANSACTION, *>,
        definition: SubscriptionSpec<INPUT>.() -> SubscriptionDefinition<INPUT, SUBSCRIPTION_OUTPUT, DATASTORE_TRANSACTION>,
    ): SubscriptionController<INPUT> = SubscriptionControllerImpl(this.definition(), *dataStores)

    /**
     * Unlike QuerySpec.withSpec, this is not inline and has no defaults, so all three lambdas are
     * required.
     */
    fun <SUBSCRIPTION_OUTPUT, DATASTORE_TRANSACTION> withSpec(
        subscribe: (INPUT) -> Flow<SUBSCRIPTION_OUTPUT>,
        unsubscribe: (INPUT) -> Unit,
        transaction: (INPUT, SUBSCRIPTION_OUTPUT) -> DATASTORE_TRANSACTION,
    ): SubscriptionDefinition<INPUT, SUBSCRIPTION_OUTPUT, DATASTORE_TRANSACTION> =
        object : SubscriptionDefinition<INPUT, SUBSCRIPTION_OUTPUT, DATASTORE_TRANSACTION> {
            // The bare name subscribe used as a value resolves to the lambda parameter, not this
            // method, so the call forwards instead of recursing; the same holds for unsubscribe.
            override fun subscribe(input: INPUT): Flow<SUBSCRIPTION_OUTPUT> = subscribe.invoke(input)
            override fun unsubscribe(input: INPUT) = unsubscribe.invoke(input)
            // Called per emitted output; the returned transaction is what the connected data
            // stores receive.
            override fun handleOutput(input: INPUT, output: SUBSCRIPTION_OUTPUT): DATASTORE_TRANSACTION =
                transaction.invoke(input, output)
        }
}
