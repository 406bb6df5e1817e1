/*
 * Builds a data store controller from a state class and a function that applies one transaction to
 * mutable state. spec wraps both in a DataStoreDefinition for DataStoreControllerImpl. init
 * creates state through Class.newInstance, so MUTABLE_STATE needs an accessible no-argument
 * constructor, or that call throws.
 */
package com.norbenix.figma.repospec.spec

import com.norbenix.figma.repospec.api.DataStoreController
import com.norbenix.figma.repospec.api.DataStoreDefinition
import com.norbenix.figma.repospec.api.ModelBuilder
import com.norbenix.figma.repospec.datastore.DataStoreControllerImpl

class StoreSpec<TRANSACTION> {

    fun <IMMUTABLE_STATE, MUTABLE_STATE : ModelBuilder<IMMUTABLE_STATE>> spec(
        initialValueProvider: Class<MUTABLE_STATE>,
        modifyStateFunction: (MUTABLE_STATE, TRANSACTION) -> Unit,
    ): DataStoreController<TRANSACTION, IMMUTABLE_STATE> = DataStoreControllerImpl(object : DataStoreDefinition<TRANSACTION, MUTABLE_STATE, IMMUTABLE_STATE> {
        // The definition's argument order is (transaction, state), while modifyStateFunction takes
        // (state, transaction).
        override fun modifyState(transaction: TRANSACTION, mutableState: MUTABLE_STATE) = modifyStateFunction(mutableState, transaction)
        override fun init(): MUTABLE_STATE = initialValueProvider.newInstance()
    })
}
