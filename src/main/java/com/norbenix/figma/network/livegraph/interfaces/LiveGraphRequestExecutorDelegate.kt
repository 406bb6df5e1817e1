/*
 * Executes requests through a caller-supplied lambda that receives a LiveGraphClient and the input
 * and returns a String.
 */
package com.norbenix.figma.network.livegraph.interfaces

import com.norbenix.figma.network.client.LiveGraphClient

interface LiveGraphRequestExecutorDelegate {
    fun destroy()
    fun <InputType> executeRequest(input: InputType, call: (client: LiveGraphClient, input: InputType) -> String)
}
