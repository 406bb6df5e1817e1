/*
 * Collects mutation, query and subscription declarations for one model type and keys each one by
 * its input class. Every declaration registers two things. One is a function in
 * storeSpec.functionMap that applies a transaction of that input type to model state. The other is
 * a factory in the matching lazy map that takes a data store and builds a controller emitting
 * StoreTransaction values into it. No controller exists until its factory is invoked. build runs a
 * caller block with this spec as receiver and returns whatever repository object the block
 * produces.
 */
package com.norbenix.figma.repospec.spec

import com.norbenix.figma.repospec.api.DataStoreController
import com.norbenix.figma.repospec.api.MutationController
import com.norbenix.figma.repospec.api.SubscriptionController
import com.norbenix.figma.repospec.builder.MutationBuilder
import com.norbenix.figma.repospec.builder.QueryBuilder
import com.norbenix.figma.repospec.builder.SubscriptionBuilder
import com.norbenix.figma.repospec.datastore.Before
import com.norbenix.figma.repospec.datastore.Failure
import com.norbenix.figma.repospec.datastore.StoreTransaction
import com.norbenix.figma.repospec.datastore.Success
import com.norbenix.figma.repospec.datastore.UpdateState
import com.norbenix.figma.repospec.query.QueryController

/**
 * initialValueProvider is passed to AnyStoreSpec, which owns the functionMap used by every
 * declaration below.
 */
class RepoSpec<QUERY_INPUT : Any, MUTATION_INPUT : Any, SUBSCRIPTION_INPUT : Any, MODEL : Any>(initialValueProvider : Class<MODEL>) {
    val storeSpec: AnyStoreSpec<MODEL> = AnyStoreSpec(initialValueProvider)

    /**
     * Values are factories: given the data store, each one builds a new mutation controller for
     * its input class when invoked.
     */
    val lazyMutationMap: HashMap<Class<out MUTATION_INPUT>, (DataStoreController<StoreTransaction<*, *>, MODEL>) -> MutationController<out MUTATION_INPUT>> = HashMap();
    val lazySubscriptionMap: HashMap<Class<out SUBSCRIPTION_INPUT>, (DataStoreController<StoreTransaction<*, *>, MODEL>) -> SubscriptionController<out SUBSCRIPTION_INPUT>> = HashMap()
    val lazyQueryMap: HashMap<Class<out QUERY_INPUT>, (DataStoreController<StoreTransaction<*, *>, MODEL>) -> QueryController<out QUERY_INPUT>> = HashMap()

    /**
     * INPUT is reified so INPUT::class.java can serve as the registry key. The builder is
     * configured by declarations and built before anything is registered.
     */
    inline fun <reified INPUT: MUTATION_INPUT, OUTPUT> mutation(declarations: MutationBuilder<INPUT, OUTPUT, MODEL>.() -> Unit) {
        val mutationBuilder = MutationBuilder<INPUT, OUTPUT, MODEL>()
        declarations(mutationBuilder)
        val fields = mutationBuilder.build()

        // Applies a mutation transaction of this input type to the model
        @Suppress("UNCHECKED_CAST") val function = { transaction: StoreTransaction<*, *>, state: MODEL -> val mTran = transaction as StoreTransaction.MutationTransaction<INPUT, OUTPUT>
            fields.getModelFromState.invoke(state, mTran.input, mTran.mutationState) }
        // functionMap is shared by mutations, queries and subscriptions, so an input class can
        // back only one declaration. For example, a query and a mutation both taking the same
        // input class make the second declaration throw here.
        if (storeSpec.functionMap.containsKey(INPUT::class.java)) {
            throw RuntimeException("key already exists")
        }
        storeSpec.functionMap[INPUT::class.java] = function

        if (lazyMutationMap.containsKey(INPUT::class.java)) {
            throw RuntimeException("mutation controller for ${INPUT::class.java.simpleName} is already defined.")
        }
        // The untyped store is cast to the transaction type of this input. Each call creates a
        // fresh MutationSpec and controller.
        @Suppress("UNCHECKED_CAST") lazyMutationMap[INPUT::class.java] = {
            dataStore-> MutationSpec<INPUT>().let {
                @Suppress("UNCHECKED_CAST") it.connect<OUTPUT, StoreTransaction<INPUT, OUTPUT>, StoreTransaction<INPUT, OUTPUT>, StoreTransaction<INPUT, OUTPUT>, StoreTransaction<INPUT, OUTPUT>>(
                    dataStore as DataStoreController<StoreTransaction<INPUT, OUTPUT>, MODEL>
                ) {
                    // Before and fail emit MutationTransaction(input, Before) and
                    // MutationTransaction(input, Failure); fail ignores the result and the prior
                    // transaction. Success wraps the output in Success. All three share the type
                    // StoreTransaction<INPUT, OUTPUT>.
                    withSpec<OUTPUT, StoreTransaction<INPUT, OUTPUT>, StoreTransaction<INPUT, OUTPUT>, StoreTransaction<INPUT, OUTPUT>>(
                        fail = { data, _, _ -> StoreTransaction.MutationTransaction<INPUT, OUTPUT>(data, Failure) },
                        before = { data -> StoreTransaction.MutationTransaction<INPUT, OUTPUT>(data, Before) },
                        mutate = { data -> fields.mutate(data) },
                        success = { data, output -> StoreTransaction.MutationTransaction(data, Success(output)) }
                    )
                }
            }
        }
    }

    /**
     * Same registration pattern as mutation, but for queries and lazyQueryMap. A repeated input
     * class is rejected by the functionMap check.
     */
    inline fun <reified INPUT : QUERY_INPUT, OUTPUT> query(declarations: QueryBuilder<INPUT, OUTPUT, MODEL>.() -> Unit) {
        val queryBuilder = QueryBuilder<INPUT, OUTPUT, MODEL>()
        declarations(queryBuilder)
        val fields = queryBuilder.build()

        // Applies a query transaction of this input type to the model
        @Suppress("UNCHECKED_CAST") val function = { transaction: StoreTransaction<*, *>, state: MODEL -> val qTran = transaction as StoreTransaction.QueryTransaction<INPUT,OUTPUT>
                                                                                                         fields.getModelFromState.invoke(state, qTran.input, qTran.queryState) }
        // Same rule as for mutations: the key must not already exist in the shared functionMap
        // from any declaration kind.
        if (storeSpec.functionMap.containsKey(INPUT::class.java)) {
            throw RuntimeException("key already exists")
        }
        storeSpec.functionMap[INPUT::class.java] = function

        // The factory builds a new QuerySpec-based controller per call, casting the store to this
        // input's transaction type.
        @Suppress("UNCHECKED_CAST") lazyQueryMap[INPUT::class.java] = {
            dataStore-> QuerySpec<INPUT>().let {
                @Suppress("UNCHECKED_CAST") it.connect<OUTPUT, StoreTransaction<INPUT, OUTPUT>, StoreTransaction<INPUT, OUTPUT>, StoreTransaction<INPUT, OUTPUT>, StoreTransaction<INPUT, OUTPUT>>(
                    dataStore as DataStoreController<StoreTransaction<INPUT, OUTPUT>, MODEL>
                ) {
                    // The named arguments may come in any order. The before, fail and success
                    // steps produce QueryTransaction values tagged Before, Failure and
                    // Success(output), which the function registered above later applies to the
                    // model.
                    withSpec<OUTPUT, StoreTransaction<INPUT, OUTPUT>, StoreTransaction<INPUT, OUTPUT>, StoreTransaction<INPUT, OUTPUT>>(
                        fail = { data, _, _ -> StoreTransaction.QueryTransaction<INPUT, OUTPUT>(data, Failure) },
                        before = { data -> StoreTransaction.QueryTransaction<INPUT, OUTPUT>(data, Before) },
                        query = { data -> fields.query(data) },
                        success = { data, output -> StoreTransaction.QueryTransaction(data, Success(output)) }
                    )
                }
            }
        }
    }

    /**
     * Subscriptions register like queries, but their controller has no before or fail step, only
     * updates.
     */
    inline fun <reified INPUT : SUBSCRIPTION_INPUT, OUTPUT> subscription(declarations: SubscriptionBuilder<INPUT, OUTPUT, MODEL>.() -> Unit) {
        val subscriptionBuilder = SubscriptionBuilder<INPUT, OUTPUT, MODEL>()
        declarations(subscriptionBuilder)
        val fields = subscriptionBuilder.build()

        // Applies a subscription transaction of this input type to the model
        @Suppress("UNCHECKED_CAST") val function = { transaction: StoreTransaction<*, *>, state: MODEL -> val sTran = transaction as StoreTransaction.SubscriptionTransaction<INPUT, OUTPUT>
            fields.getModelFromState.invoke(state, sTran.input, sTran.subscriptionState) }
        if (storeSpec.functionMap.containsKey(INPUT::class.java)) {
            throw RuntimeException("key already exists")
        }
        storeSpec.functionMap[INPUT::class.java] = function

        @Suppress("UNCHECKED_CAST") lazySubscriptionMap[INPUT::class.java] = {
            dataStore-> SubscriptionSpec<INPUT>().let {
                // Subscriptions take a single transaction type, StoreTransaction<INPUT, OUTPUT>,
                // for every emitted update.
                @Suppress("UNCHECKED_CAST") it.connect<OUTPUT, StoreTransaction<INPUT, OUTPUT>>(
                    dataStore as DataStoreController<StoreTransaction<INPUT, OUTPUT>, MODEL>
                ) {
                    // Each value from the subscribed flow becomes SubscriptionTransaction(input,
                    // UpdateState(output)); subscribe and unsubscribe delegate to the built
                    // fields.
                    withSpec(
                        subscribe = { data -> fields.subscribe(data) },
                        unsubscribe = { data -> fields.unsubscribe(data) },
                        transaction = { data, output ->  StoreTransaction.SubscriptionTransaction(data, UpdateState(output)) }
                    )
                }
            }
        }
    }

    /**
     * Declarations are normally made inside builder, since it runs with this spec as receiver
     * before its result is returned.
     */
    fun <REPO> build(builder: RepoSpec<QUERY_INPUT, MUTATION_INPUT, SUBSCRIPTION_INPUT, MODEL>.() -> REPO) : REPO {
        return builder(this)
    }
}
