/*
 * Runs a store that applies transactions to one mutable state object and publishes each rebuilt
 * immutable snapshot. enqueue launches each transaction on a private single-thread executor, so
 * modifyState never runs on mutableState concurrently. Within one run, the transaction is emitted
 * first, then applied, then the built result is emitted on the data flow. destroy cancels the
 * scope and closes the executor, after which enqueue starts no more work.
 */
package com.norbenix.figma.repospec.datastore

import com.norbenix.figma.repospec.api.DataStoreController
import com.norbenix.figma.repospec.api.DataStoreDefinition
import com.norbenix.figma.repospec.api.ModelBuilder
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class DataStoreControllerImpl<TRANSACTION, MUTABLE_STATE : ModelBuilder<IMMUTABLE_STATE>, IMMUTABLE_STATE>(
    private val dataStoreDefinition: DataStoreDefinition<TRANSACTION, MUTABLE_STATE, IMMUTABLE_STATE>
) : DataStoreController<TRANSACTION, IMMUTABLE_STATE> {

    // Initialize the mutable state
    private val mutableState: MUTABLE_STATE = dataStoreDefinition.init()

    // Latest built state, replayed to new collectors
    private val _dataFlow = MutableSharedFlow<IMMUTABLE_STATE>(replay = 1)
    override fun dataFlow(): Flow<IMMUTABLE_STATE> = _dataFlow

    /**
     * Has no replay or buffer, so emit waits for current collectors, and a collector never sees
     * transactions emitted before it subscribed.
     */
    private val _transactionFlow = MutableSharedFlow<TRANSACTION>()
    override fun transactionFlow(): Flow<TRANSACTION> = _transactionFlow

    // DispatchQueue
    private val repoCoroutineContext = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val storeScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun enqueue(transaction: TRANSACTION) {
        storeScope.launch(repoCoroutineContext) {
            _transactionFlow.emit(transaction)
            dataStoreDefinition.modifyState(transaction, mutableState)
            val newState = mutableState.build()
            _dataFlow.emit(newState)
        }
    }

    override fun destroy() {
        storeScope.cancel()
        repoCoroutineContext.close()
    }
}
