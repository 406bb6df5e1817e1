/*
 * Runs a query in the background and feeds the transactions its definition produces into a fixed
 * list of data stores, following the same flow as the mutation controller. On each query call, the
 * before-query transaction goes to every store in list order. Then the query runs, and the fail or
 * success transaction follows to the same stores.
 */
package com.norbenix.figma.repospec.query

import com.norbenix.figma.accounts.UserScope
import com.norbenix.figma.experimentation.ExperimentConfig
import com.norbenix.figma.repospec.api.DataStoreController
import com.norbenix.figma.repospec.api.QueryDefinition
import com.norbenix.figma.repospec.printstore.printTransactionController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class QueryControllerImpl<INPUT, OUTPUT, BEFORE_QUERY_TRANSACTION : QUERY_PARENT_TRANSACTION, out QUERY_FAIL_TRANSACTION : QUERY_PARENT_TRANSACTION, out QUERY_SUCCESS_TRANSACTION : QUERY_PARENT_TRANSACTION, QUERY_PARENT_TRANSACTION>(
  queryDefinition: QueryDefinition<INPUT, OUTPUT, BEFORE_QUERY_TRANSACTION, QUERY_FAIL_TRANSACTION, QUERY_SUCCESS_TRANSACTION>,
  vararg dataStores: DataStoreController<QUERY_PARENT_TRANSACTION, *>
) : QueryController<INPUT> {

  private val queryDefinition: QueryDefinition<INPUT, OUTPUT, BEFORE_QUERY_TRANSACTION, QUERY_FAIL_TRANSACTION, QUERY_SUCCESS_TRANSACTION> =
    queryDefinition

  /**
   * Looked up lazily, on the first query call.
   */
  private val userScope: CoroutineScope by lazy {
    UserScope.getInstance().userCoroutineScope
  }

  private val dataStores: List<DataStoreController<QUERY_PARENT_TRANSACTION, *>> =
    if (ExperimentConfig.isCommentDebuggingEnabled()) {
      // Generics are erased at runtime, so this unchecked cast does not fail at construction. The
      // print store's transaction type is Any.
      @Suppress("UNCHECKED_CAST")
      (dataStores.toList() + (printTransactionController as DataStoreController<QUERY_PARENT_TRANSACTION, *>))
    } else {
      dataStores.toList()
    }

  override fun query(input: INPUT) {
    userScope.launch(context = Dispatchers.IO) {
      val beforeQueryTransaction = queryDefinition.onBeforeQuery(input)
      beforeQueryTransaction?.let {
        for (store in dataStores) {
          store.enqueue(it)
        }
      }
      val result = queryDefinition.runQuery(input)
      // Success needs a status of exactly 200, non-null data and no error flag or exception. For
      // example, status 200 with null data still goes to the fail handler, which also receives the
      // before-query transaction.
      val queryTransaction: QUERY_PARENT_TRANSACTION? = if (result.error || result.exception != null || result.status != 200 || result.data == null) {
        queryDefinition.onQueryFail(input, result, beforeQueryTransaction)
      } else {
        queryDefinition.onQuerySuccess(input, result.data)
      }
      // Skipped entirely when the chosen handler returns null.
      queryTransaction?.let {
        for (store in dataStores) {
          store.enqueue(it)
        }
      }
    }
  }

  override fun destroy() {

  }
}
