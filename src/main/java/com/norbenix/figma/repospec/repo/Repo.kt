/*
 * Routes each query, mutation and subscription input to a controller looked up by the input's
 * runtime class, and exposes one shared data store's model flow and transaction flow. The repo
 * builder runs a RepoSpec block, builds the store controller, then calls every registered creator
 * with that same store, so all controllers share it. The state-flow methods narrow the store's
 * single transaction stream to one transaction kind whose input is an instance of a chosen type.
 * destroy releases controllers before the store.
 */
package com.norbenix.figma.repospec.repo

import com.norbenix.figma.repospec.api.DataStoreController
import com.norbenix.figma.repospec.api.MutationController
import com.norbenix.figma.repospec.api.SubscriptionController
import com.norbenix.figma.repospec.datastore.StoreTransaction
import com.norbenix.figma.repospec.datastore.StoreTransaction.MutationTransaction
import com.norbenix.figma.repospec.datastore.StoreTransaction.QueryTransaction
import com.norbenix.figma.repospec.datastore.StoreTransaction.SubscriptionTransaction
import com.norbenix.figma.repospec.query.QueryController
import com.norbenix.figma.repospec.spec.RepoSpec
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The maps hold controllers typed with out-projections, so every dispatch casts the looked-up
 * controller to the exact input type; this relies on each class key being paired with a controller
 * for that class.
 */
@Suppress("UNCHECKED_CAST")
class Repo<QUERY_INPUT, MUTATION_INPUT, SUBSCRIPTION_INPUT, MODEL>(
        val store: DataStoreController<StoreTransaction<*, *>, MODEL>,
        val queryMap: Map<Class<out QUERY_INPUT>, QueryController<out QUERY_INPUT>>,
        val subscriptionMap: Map<Class<out SUBSCRIPTION_INPUT>, SubscriptionController<out SUBSCRIPTION_INPUT>>,
        val mutationMap: Map<Class<out MUTATION_INPUT>, MutationController<out MUTATION_INPUT>>
) {

    // PUBLIC
    fun dataFlow() = store.dataFlow()

    /**
     * Query, subscription and mutation controllers are destroyed first, and the store they were
     * all built from is destroyed last.
     */
    fun destroy() {
        queryMap.entries.forEach { it.value.destroy() }
        subscriptionMap.entries.forEach { it.value.destroy() }
        mutationMap.entries.forEach { it.value.destroy() }

        store.destroy()
    }

    // SUBSCRIPTIONS
    inline fun <reified INPUT : SUBSCRIPTION_INPUT> startSubscription(input: INPUT) = (subscriptionMap[INPUT::class.java] as SubscriptionController<INPUT>).subscribe(input)
    /**
     * Like startSubscription, the key is the reified type argument, not the value's runtime class;
     * a type with no registered controller gives a null lookup and the cast then throws.
     */
    inline fun <reified INPUT : SUBSCRIPTION_INPUT> stopSubscription(token: String, input: INPUT) = (subscriptionMap[INPUT::class.java] as SubscriptionController<INPUT>).unsubscribe(token, input)

    // QUERIES
    inline fun <reified INPUT : QUERY_INPUT> query(input: INPUT) = (queryMap[INPUT::class.java] as QueryController<INPUT>).query(input)

    // MUTATION
    inline fun <reified INPUT : MUTATION_INPUT> mutate(input: INPUT) = (mutationMap[INPUT::class.java] as MutationController<INPUT>).mutate(input)

    // STATE UPDATE
    inline fun <reified LOCAL_INPUT : MUTATION_INPUT>mutationStateFlow() : Flow<MutationTransaction<LOCAL_INPUT, *>> {
        // The store's transaction flow is fetched when this method is called, not when the
        // returned flow is collected.
        val dataFlow = store.transactionFlow()
        return flow {
            dataFlow.collect {
                // Transactions that are not mutations for LOCAL_INPUT convert to null and are
                // skipped.
                convertToMutation<LOCAL_INPUT>(it)?.run { emit(this) }
            }
        }
    }

    /**
     * Same filtering as mutationStateFlow, for query transactions.
     */
    inline fun <reified LOCAL_INPUT : QUERY_INPUT> queryStateFlow() : Flow<QueryTransaction<LOCAL_INPUT, *>> {
        val dataFlow = store.transactionFlow()
        return flow {
            dataFlow.collect {
                convertToQuery<LOCAL_INPUT>(it)?.let { emit(it) }
            }
        }
    }

    /**
     * Same filtering as mutationStateFlow, for subscription transactions.
     */
    inline fun <reified LOCAL_INPUT : SUBSCRIPTION_INPUT> subscriptionStateFlow() : Flow<SubscriptionTransaction<LOCAL_INPUT, *>> {
        val dataFlow = store.transactionFlow()
        return flow {
            dataFlow.collect { transaction ->
                convertToSubscription<LOCAL_INPUT>(transaction)?.let { emit(it)}
            }
        }
    }

    // HELPERS
    inline fun <reified LOCAL_INPUT : QUERY_INPUT> convertToQuery(transaction: StoreTransaction<*, *>): QueryTransaction<LOCAL_INPUT, *>? {
        if (transaction !is QueryTransaction<*, *>) return null
        // For example, with LOCAL_INPUT as one query input class, a QueryTransaction carrying
        // another class's input returns null here.
        if (transaction.input !is LOCAL_INPUT) return null
        // Erasure leaves the type argument unchecked in this cast, so the input test above is what
        // enforces LOCAL_INPUT.
        return kotlin.runCatching { transaction as QueryTransaction<LOCAL_INPUT, *> }.getOrNull()
    }

    inline fun <reified LOCAL_INPUT : MUTATION_INPUT> convertToMutation(transaction: StoreTransaction<*, *>): MutationTransaction<LOCAL_INPUT, *>? {
        if (transaction !is MutationTransaction<*, *>) return null
        if (transaction.input !is LOCAL_INPUT) return null
        return kotlin.runCatching { transaction as MutationTransaction<LOCAL_INPUT, *> }.getOrNull()
    }

    inline fun <reified LOCAL_INPUT : SUBSCRIPTION_INPUT> convertToSubscription(transaction: StoreTransaction<*, *>): SubscriptionTransaction<LOCAL_INPUT, *>? {
        if (transaction !is SubscriptionTransaction<*, *>) return null
        if (transaction.input !is LOCAL_INPUT) return null
        return kotlin.runCatching { transaction as SubscriptionTransaction<LOCAL_INPUT, *> }.getOrNull()
    }
}

/**
 * MODEL is reified so its Class can be handed to RepoSpec.
 */
inline fun <QUERY_INPUT : Any, MUTATION_INPUT : Any, SUBSCRIPTION_INPUT : Any, reified MODEL : Any> repo(
    repoSpec: RepoSpec<QUERY_INPUT, MUTATION_INPUT, SUBSCRIPTION_INPUT, MODEL>.() -> Unit
): Repo<QUERY_INPUT, MUTATION_INPUT, SUBSCRIPTION_INPUT, MODEL> {

    val spec = RepoSpec<QUERY_INPUT, MUTATION_INPUT, SUBSCRIPTION_INPUT, MODEL>(MODEL::class.java)
    // The block fills in storeSpec and the lazy controller maps before build runs.
    repoSpec(spec)

    return spec.build {

        // The store is built first because every controller creator below needs it.
        val controller = storeSpec.build()

        // mapValues keeps the class keys and calls each creator once, right away.
        val readMap = lazyQueryMap.mapValues { (_, lazyCreator) ->
            lazyCreator(controller)
        }

        val writeMap = lazyMutationMap.mapValues { (_, lazyCreator) ->
            lazyCreator(controller)
        }

        val subMap = lazySubscriptionMap.mapValues { (_, lazyCreator) ->
            lazyCreator(controller)
        }

        Repo(
            store = controller,
            queryMap = readMap,
            subscriptionMap = subMap,
            mutationMap = writeMap
        )
    }
}
