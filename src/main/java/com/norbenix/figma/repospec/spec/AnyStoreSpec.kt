/*
 * Collects state-update handlers keyed by the Java class of a transaction's input, then turns them
 * into a data store definition and controller. Each add variant wraps a typed handler into one
 * shared erased signature and stores it in functionMap. It rejects a second handler for the same
 * input class. The definition starts from a reflectively constructed MODEL. On each transaction it
 * looks up the handler by the input's exact runtime class and replaces the held value with the
 * handler's result. The map is read at dispatch time, so a handler has to be registered before a
 * transaction for its input class arrives.
 */
package com.norbenix.figma.repospec.spec

import com.norbenix.figma.repospec.api.DataStoreController
import com.norbenix.figma.repospec.api.DataStoreDefinition
import com.norbenix.figma.repospec.api.MutableModelBuilder
import com.norbenix.figma.repospec.datastore.DataStoreControllerImpl
import com.norbenix.figma.repospec.datastore.StoreTransaction
import com.norbenix.figma.repospec.datastore.StoreTransaction.MutationTransaction
import com.norbenix.figma.repospec.datastore.StoreTransaction.QueryTransaction
import com.norbenix.figma.repospec.datastore.StoreTransaction.SubscriptionTransaction

/**
 * Builds a data store whose state is modified by handlers registered per transaction input class
 */
class AnyStoreSpec<MODEL>(val initialProvider: Class<MODEL>) {

    /**
     * One handler per input class. The lookup in modifyState matches the exact runtime class, so a
     * handler registered for a supertype does not serve an input whose class is a subtype.
     */
    val functionMap = HashMap<Class<*>, (StoreTransaction<*, *>, MODEL) -> MODEL>()

    inline fun <reified INPUT, OUTPUT, TRANSACTION : StoreTransaction<INPUT, OUTPUT>> add(noinline modifyState: (TRANSACTION, MODEL) -> MODEL) {
        // Adapts the typed handler to the map's erased signature. The cast is not checked at
        // runtime; routing by input class is what pairs transactions with this handler.
        val converted: (StoreTransaction<*, *>, MODEL) -> MODEL = { input, output ->
            modifyState(input as TRANSACTION, output)
        }

        // All four add variants share this map, so registering the same input class through two
        // different variants also throws.
        if (functionMap.containsKey(INPUT::class.java)) {
            throw RuntimeException("key already exists")
        }
        functionMap[INPUT::class.java] = converted

    }

    inline fun <reified INPUT, OUTPUT> addQuery(noinline modifyState: (QueryTransaction<INPUT, OUTPUT>, MODEL) -> MODEL) {
        val converted: (StoreTransaction<*, *>, MODEL) -> MODEL = { input, output ->
            modifyState(input as QueryTransaction<INPUT, OUTPUT>, output)
        }

        if (functionMap.containsKey(INPUT::class.java)) {
            throw RuntimeException("key already exists")
        }
        functionMap[INPUT::class.java] = converted
    }

    inline fun <reified INPUT, OUTPUT> addMutation(noinline modifyState: (MutationTransaction<INPUT, OUTPUT>, MODEL) -> MODEL) {
        val converted: (StoreTransaction<*, *>, MODEL) -> MODEL = { input, output ->
            modifyState(input as MutationTransaction<INPUT, OUTPUT>, output)
        }

        if (functionMap.containsKey(INPUT::class.java)) {
            throw RuntimeException("key already exists")
        }
        functionMap[INPUT::class.java] = converted
    }

    inline fun <reified INPUT, OUTPUT> addSubscription(noinline modifyState: (SubscriptionTransaction<INPUT, OUTPUT>, MODEL) -> MODEL) {
        val converted: (StoreTransaction<*, *>, MODEL) -> MODEL = { input, output ->
            modifyState(input as SubscriptionTransaction<INPUT, OUTPUT>, output)
        }

        if (functionMap.containsKey(INPUT::class.java)) {
            throw RuntimeException("key already exists")
        }
        functionMap[INPUT::class.java] = converted
    }

    fun build(): DataStoreController<StoreTransaction<*, *>, MODEL> {
        return DataStoreControllerImpl(createDefinition())
    }

    fun createDefinition(): DataStoreDefinition<StoreTransaction<*, *>, MutableModelBuilder<MODEL>, MODEL> {

        return object :
            DataStoreDefinition<StoreTransaction<*, *>, MutableModelBuilder<MODEL>, MODEL> {
            override fun init(): MutableModelBuilder<MODEL> {
                // Class.newInstance needs an accessible no-argument constructor on MODEL and
                // throws otherwise. Each init call yields a fresh model.
                return MutableModelBuilder(initialProvider.newInstance())
            }
            override fun modifyState(
                transaction: StoreTransaction<*, *>,
                mutableState: MutableModelBuilder<MODEL>
            ) {
                // look up the state modifier by the class of the transaction's input
                val stateModifier = functionMap[transaction.input::class.java]
                    ?: throw IllegalStateException("data store received a transaction it can't handle: $transaction, please ensure store can handle transaction")

                // If the handler returns null, the early return leaves the previous value in place
                // instead of storing null.
                mutableState.value = stateModifier(transaction, mutableState.value) ?: return
            }
        }

    }

}
