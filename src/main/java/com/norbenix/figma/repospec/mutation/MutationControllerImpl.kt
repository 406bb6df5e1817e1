/*
 * Runs a mutation in the background and feeds the transactions its definition produces into a
 * fixed list of data stores. Each mutate call launches on the user coroutine scope with the IO
 * dispatcher. The definition's before-transaction goes to every store first, then the mutation
 * runs, then the fail or success transaction goes to every store.
 */
package com.norbenix.figma.repospec.mutation

import com.norbenix.figma.accounts.UserScope
import com.norbenix.figma.experimentation.ExperimentConfig
import com.norbenix.figma.repospec.api.DataStoreController
import com.norbenix.figma.repospec.api.MutationController
import com.norbenix.figma.repospec.api.MutationDefinition
import com.norbenix.figma.repospec.printstore.printTransactionController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MutationControllerImpl<INPUT, OUTPUT, BEFORE_MUTATION_TRANSACTION : MUTATION_PARENT_TRANSACTION, out MUTATION_FAIL_TRANSACTION : MUTATION_PARENT_TRANSACTION, out MUTATION_SUCCESS_TRANSACTION : MUTATION_PARENT_TRANSACTION, MUTATION_PARENT_TRANSACTION>(
  mutationDefinition: MutationDefinition<INPUT, OUTPUT, BEFORE_MUTATION_TRANSACTION, MUTATION_FAIL_TRANSACTION, MUTATION_SUCCESS_TRANSACTION>,
  vararg dataStores: DataStoreController<MUTATION_PARENT_TRANSACTION, *>
) : MutationController<INPUT> {

  private val mutationDefinition: MutationDefinition<INPUT, OUTPUT, BEFORE_MUTATION_TRANSACTION, MUTATION_FAIL_TRANSACTION, MUTATION_SUCCESS_TRANSACTION> =
    mutationDefinition


  /**
   * Resolved on the first mutate call, not at construction.
   */
  private val userScope: CoroutineScope by lazy {
    UserScope.getInstance().userCoroutineScope
  }

  /**
   * Fixed at construction. With comment debugging enabled, the print store is appended last, so it
   * receives each transaction after the given stores.
   */
  private val dataStores: List<DataStoreController<MUTATION_PARENT_TRANSACTION, *>> =
    if (ExperimentConfig.isCommentDebuggingEnabled()) {
      @Suppress("UNCHECKED_CAST")
      (dataStores.toList() + (printTransactionController as DataStoreController<MUTATION_PARENT_TRANSACTION, *>))
    } else {
      dataStores.toList()
    }

  override fun mutate(input: INPUT) {
    // Returns at once, so callers cannot wait for the mutation or its store updates to finish.
    userScope.launch(context = Dispatchers.IO) {
      val beforeMutationTransaction = mutationDefinition.onBeforeMutation(input)
      beforeMutationTransaction?.let {
        for (store in dataStores) {
          store.enqueue(it)
        }
      }
      val result = mutationDefinition.runMutation(input)
      // Any one of these routes to the fail handler: the error flag, an exception, a status other
      // than 200 (for example 201), or null data. The fail handler also receives the
      // before-transaction.
      val mutationTransaction: MUTATION_PARENT_TRANSACTION? = if (result.error || result.exception != null || result.status != 200 || result.data == null) {
        mutationDefinition.onMutationFail(input, result, beforeMutationTransaction)
      } else {
        mutationDefinition.onMutationSuccess(input, result.data)
      }
      // A null transaction from either handler is not enqueued to any store.
      mutationTransaction?.let {
        for (store in dataStores) {
          store.enqueue(it)
        }
      }
    }
  }

  override fun destroy() {

  }
}
