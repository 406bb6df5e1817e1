/*
 * Supplies a store's starting mutable state and applies each transaction to that state.
 */
package com.norbenix.figma.repospec.api

interface DataStoreDefinition<TRANSACTION, MUTABLE_STATE : ModelBuilder<out IMMUTABLE_STATE>, IMMUTABLE_STATE> {

    fun init() : MUTABLE_STATE

    /**
     * Returns nothing, so a transaction takes effect only through changes made to mutableState.
     */
    fun modifyState(
        transaction: TRANSACTION,
        mutableState: MUTABLE_STATE
    )

}
