/*
 * Receives one subscription response for an id, as status, errors and response strings, inside a
 * coroutine.
 */
package com.norbenix.figma.network.livegraph.interfaces

interface LiveGraphSubscriptionResponseDelegate<InputType> {
    suspend fun onResponse(id: InputType, status: String, errors: String, response: String)
}
