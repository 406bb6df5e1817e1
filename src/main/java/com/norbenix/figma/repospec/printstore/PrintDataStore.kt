/*
 * Defines a data store whose state is a builder that builds nothing, and applying a transaction
 * only writes it to the debug log. printTransactionController wraps this definition with a
 * transaction type of Any.
 */
package com.norbenix.figma.repospec.printstore

import android.util.Log

import com.norbenix.figma.repospec.api.DataStoreDefinition
import com.norbenix.figma.repospec.api.ModelBuilder
import com.norbenix.figma.repospec.datastore.DataStoreControllerImpl

object PrintDataStore : DataStoreDefinition<Any, ModelBuilder<Unit>, Unit> {

  override fun init(): ModelBuilder<Unit> {
    return object : ModelBuilder<Unit> {
      override fun build() {
        // do nothing
      }
    }
  }

  override fun modifyState(transaction: Any, mutableState: ModelBuilder<Unit>) {
    Log.d("PrintDataStore", "mutating stores with $transaction")
  }

}

val printTransactionController = DataStoreControllerImpl<Any, ModelBuilder<Unit>, Unit>(
  PrintDataStore
)
