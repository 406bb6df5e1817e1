/*
 * Tracks subscribers per input id on an executor. Adding one returns a flow of outputs, and
 * removal detaches one id or all of them.
 */
package com.norbenix.figma.network.livegraph.interfaces

import kotlinx.coroutines.flow.Flow

interface LiveGraphSubscription<InputType, OutputType> {
    fun addSubscriber(executor: LiveGraphRequestExecutorDelegate, id: InputType): Flow<OutputType>
    fun removeSubscriber(executor: LiveGraphRequestExecutorDelegate, id: InputType)
    fun removeAllSubscribers()
}
