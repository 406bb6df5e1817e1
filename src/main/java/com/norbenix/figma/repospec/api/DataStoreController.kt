/*
 * Contract for a store that takes transactions in and exposes both resulting immutable states and
 * the transactions as flows.
 */
package com.norbenix.figma.repospec.api

import kotlinx.coroutines.flow.Flow

interface DataStoreController<TRANSACTION, IMMUTABLE_STATE> {

    fun enqueue(transaction: TRANSACTION)

    fun dataFlow() : Flow<IMMUTABLE_STATE>

    fun transactionFlow() : Flow<TRANSACTION>

    fun destroy()

}
