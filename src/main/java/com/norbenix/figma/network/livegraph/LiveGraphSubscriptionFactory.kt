/*
 * Builds LiveGraphSubscriptionImpl objects from two LiveGraphClient calls that each return a
 * String, a Moshi JsonAdapter that decodes responses, and a converter from the decoded response to
 * the output. Every factory method passes these to the same constructor. The variants differ in
 * whether the calls take an input, whether a converter is given (otherwise the identity lambda),
 * and whether the response is a JSON list. Default adapters come from the shared MOSHI instance,
 * keyed by the reified type at the call site.
 */
package com.norbenix.figma.network.livegraph

import com.norbenix.figma.network.MOSHI
import com.norbenix.figma.network.client.LiveGraphClient
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

object LiveGraphSubscriptionFactory {
    /**
     * Reified ResponseType lets the default adapter use ResponseType::class.java. The lambdas are
     * noinline because they are stored in the Impl rather than called here.
     */
    inline fun <InputType, reified ResponseType : Any, OutputType> createSubscription(
        noinline subscribeCall: LiveGraphClient.(InputType) -> String,
        noinline unsubscribeCall: LiveGraphClient.(InputType) -> String,
        jsonAdapter: JsonAdapter<ResponseType> = MOSHI.adapter(ResponseType::class.java),
        noinline responseToOutput: (ResponseType) -> OutputType,
    ): LiveGraphSubscriptionImpl<InputType, ResponseType, OutputType> = LiveGraphSubscriptionImpl(
        subscribeCall = subscribeCall,
        unsubscribeCall = unsubscribeCall,
        responseAdapter = jsonAdapter,
        responseToOutputConverter = responseToOutput,
    )

    /**
     * Use when the decoded response is already the output: ResponseType and OutputType coincide,
     * so the converter just returns its argument.
     */
    inline fun <InputType, reified OutputType : Any> createSubscription(
        noinline subscribeCall: LiveGraphClient.(InputType) -> String,
        noinline unsubscribeCall: LiveGraphClient.(InputType) -> String,
        jsonAdapter: JsonAdapter<OutputType> = MOSHI.adapter(OutputType::class.java),
    ): LiveGraphSubscriptionImpl<InputType, OutputType, OutputType> = LiveGraphSubscriptionImpl(
        subscribeCall = subscribeCall,
        unsubscribeCall = unsubscribeCall,
        responseAdapter = jsonAdapter,
        responseToOutputConverter = { it },
    )

    /**
     * The no-argument calls are wrapped in two-argument lambdas that ignore the input, so the Impl
     * sees InputType as Unit.
     */
    inline fun <reified ResponseType : Any, OutputType> createNoInputSubscription(
        noinline subscribeCall: LiveGraphClient.() -> String,
        noinline unsubscribeCall: LiveGraphClient.() -> String,
        jsonAdapter: JsonAdapter<ResponseType> = MOSHI.adapter(ResponseType::class.java),
        noinline responseToOutput: (ResponseType) -> OutputType,
    ): LiveGraphSubscriptionImpl<Unit, ResponseType, OutputType> = LiveGraphSubscriptionImpl(
        subscribeCall = { client, _ -> client.subscribeCall() },
        unsubscribeCall = { client, _ -> client.unsubscribeCall() },
        responseAdapter = jsonAdapter,
        responseToOutputConverter = responseToOutput,
    )

    /**
     * Combines the Unit-input wrapping with the identity converter, so the decoded response is
     * emitted as it is.
     */
    inline fun <reified OutputType : Any> createNoInputSubscription(
        noinline subscribeCall: LiveGraphClient.() -> String,
        noinline unsubscribeCall: LiveGraphClient.() -> String,
        jsonAdapter: JsonAdapter<OutputType> = MOSHI.adapter(OutputType::class.java),
    ): LiveGraphSubscriptionImpl<Unit, OutputType, OutputType> = LiveGraphSubscriptionImpl(
        subscribeCall = { client, _ -> client.subscribeCall() },
        unsubscribeCall = { client, _ -> client.unsubscribeCall() },
        responseAdapter = jsonAdapter,
        responseToOutputConverter = { it },
    )

    /**
     * The default adapter is built with Types.newParameterizedType because List::class.java alone
     * would lose the element type through erasure. For example, with ResponseType Foo the adapter
     * is for List<Foo>. The converter receives the whole list, so it may change its length or
     * order.
     */
    inline fun <InputType, reified ResponseType : Any, OutputType> createListSubscription(
        noinline subscribeCall: LiveGraphClient.(InputType) -> String,
        noinline unsubscribeCall: LiveGraphClient.(InputType) -> String,
        jsonAdapter: JsonAdapter<List<ResponseType>> = MOSHI.adapter(
            Types.newParameterizedType(
                List::class.java,
                ResponseType::class.java,
            ),
        ),
        noinline responseToOutput: (List<ResponseType>) -> List<OutputType>,
    ): LiveGraphSubscriptionImpl<InputType, List<ResponseType>, List<OutputType>> =
        LiveGraphSubscriptionImpl(
            subscribeCall = subscribeCall,
            unsubscribeCall = unsubscribeCall,
            responseAdapter = jsonAdapter,
            responseToOutputConverter = responseToOutput,
        )

    /**
     * Same parameterized list adapter, with identity conversion, so the output list is the decoded
     * list.
     */
    inline fun <InputType, reified OutputType : Any> createListSubscription(
        noinline subscribeCall: LiveGraphClient.(InputType) -> String,
        noinline unsubscribeCall: LiveGraphClient.(InputType) -> String,
        jsonAdapter: JsonAdapter<List<OutputType>> = MOSHI.adapter(
            Types.newParameterizedType(
                List::class.java,
                OutputType::class.java,
            ),
        ),
    ): LiveGraphSubscriptionImpl<InputType, List<OutputType>, List<OutputType>> =
        LiveGraphSubscriptionImpl(
            subscribeCall = subscribeCall,
            unsubscribeCall = unsubscribeCall,
            responseAdapter = jsonAdapter,
            responseToOutputConverter = { it },
        )
}
