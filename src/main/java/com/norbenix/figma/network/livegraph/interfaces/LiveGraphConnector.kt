/*
 * Declares a connector that publishes its lifecycle state as a shared flow and turns a
 * LiveGraphSubscription, with or without an input, into a flow of outputs. The overloads without
 * an input take subscriptions whose input type is Unit.
 */
package com.norbenix.figma.network.livegraph.interfaces

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

interface LiveGraphConnector {
    val controllerState: SharedFlow<LiveGraphConnectorState>
    fun setup()
    fun destroy()
    fun <OutputType> subscribe(subscription: LiveGraphSubscription<Unit, OutputType>): Flow<OutputType>
    fun <OutputType> unsubscribe(subscription: LiveGraphSubscription<Unit, OutputType>)
    fun <InputType, OutputType> subscribe(
        subscription: LiveGraphSubscription<InputType, OutputType>,
        input: InputType
    ): Flow<OutputType>

    fun <InputType, OutputType> unsubscribe(
        subscription: LiveGraphSubscription<InputType, OutputType>,
        input: InputType
    )
}
