/*
 * Describes a subscription for each input: a flow of outputs, a way to stop it, and a mapping from
 * each output to a local store transaction.
 */
package com.norbenix.figma.repospec.api

import kotlinx.coroutines.flow.Flow

interface SubscriptionDefinition<
        SUBSCRIPTION_INPUT,
        SUBSCRIPTION_OUTPUT,
        LOCAL_STORE_TRANSACTION
> {

    fun subscribe(
        input : SUBSCRIPTION_INPUT
    ) : Flow<SUBSCRIPTION_OUTPUT>

    fun unsubscribe(
        input : SUBSCRIPTION_INPUT
    )

    // Receives the input together with each output, so the transaction can depend on which
    // subscription produced it.
    fun handleOutput(
        input : SUBSCRIPTION_INPUT,
        output : SUBSCRIPTION_OUTPUT
    ) : LOCAL_STORE_TRANSACTION

}
