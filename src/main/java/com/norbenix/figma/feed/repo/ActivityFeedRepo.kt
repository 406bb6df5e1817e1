package com.norbenix.figma.feed.repo

import com.norbenix.figma.network.api.FigmaApiController
import com.norbenix.figma.repospec.api.DataStoreController
import com.norbenix.figma.repospec.api.MutationDefinition
import com.norbenix.figma.repospec.api.QueryDefinition
import com.norbenix.figma.repospec.builder.MutationBuilder
import com.norbenix.figma.repospec.builder.QueryBuilder
import com.norbenix.figma.repospec.datastore.Before
import com.norbenix.figma.repospec.datastore.Failure
import com.norbenix.figma.repospec.datastore.StoreTransaction
import com.norbenix.figma.repospec.datastore.Success
import com.norbenix.figma.repospec.mutation.MutationControllerImpl
import com.norbenix.figma.repospec.query.QueryControllerImpl
import com.norbenix.figma.repospec.repo.Repo
import com.norbenix.figma.repospec.spec.MutationSpec
import com.norbenix.figma.repospec.spec.QuerySpec
import com.norbenix.figma.repospec.spec.RepoSpec

const val FEED_POLLING_TIMEOUT = 30000L

@Suppress("UNCHECKED_CAST")
@Deprecated(
    "Only here until the migration to Server Driven UI is complete.",
    replaceWith = ReplaceWith("serverdrivenfeed/repo/buildActivityFeedRepo")
)
/**
 * Builds a repo with one query, which loads notifications for an org, and two mutations, which
 * mark one notification or all of them. Each is keyed by its input class.
 */
fun buildActivityFeedRepo(): Repo<
    QueryInput,
    MutationInput,
    Any,
    ActivityFeedNotifications,
    > {
    val spec: RepoSpec<
        QueryInput,
        MutationInput,
        Any,
        ActivityFeedNotifications,
        > = RepoSpec(ActivityFeedNotifications::class.java)
    QueryBuilder<
        QueryAllNotificationsInput,
        List<UserNotificationData>,
        ActivityFeedNotifications,
        >()
        .apply {
            query = { input -> FigmaApiController.getUserNotifications(input.orgId) }
            // The returned list becomes the entire model, so a successful query replaces every
            // notification held before.
            getModelFromOutput = { _, _, output ->
                ActivityFeedNotifications(output)
            }
        }.build().also { queryFields ->
            val storeSpec = spec.storeSpec
            // Derives the model from the query state carried by a store transaction.
            val storeFunction: (StoreTransaction, Any?) -> Any? = { transaction, model ->
                transaction as StoreTransaction.QueryTransaction<*, *>
                (queryFields.getModelFromState as (Any?, Any?, Any?) -> Any?)(
                    model,
                    transaction.input,
                    transaction.queryState
                )
            }
            // Store functions are keyed by input class, so each input type may register only one;
            // a second registration fails while the repo is built instead of silently replacing
            // the first.
            if (storeSpec.functionMap.containsKey(QueryAllNotificationsInput::class.java)) {
                throw RuntimeException("key already exists")
            }
            storeSpec.functionMap[QueryAllNotificationsInput::class.java] = storeFunction
            // Kept as a factory rather than a controller because the store it needs does not exist
            // until spec.build runs.
            spec.lazyQueryMap[QueryAllNotificationsInput::class.java] = { store: DataStoreController ->
                QuerySpec<
                    QueryAllNotificationsInput,
                    List<UserNotificationData>,
                    ActivityFeedNotifications,
                    >()
                QueryControllerImpl(
                    object : QueryDefinition {
                        override suspend fun runQuery(
                            input: Any?,
                        ): Any {
                            // Input arrives untyped, so a caller passing the wrong type gets a
                            // ClassCastException here before any network call.
                            input as QueryAllNotificationsInput
                            return queryFields.query(input)
                        }

                        override fun onBeforeQuery(
                            input: Any?,
                        ): Any {
                            // The Before state is recorded in the store before runQuery starts.
                            return StoreTransaction.QueryTransaction(input, Before)
                        }

                        override fun onQuerySuccess(
                            input: Any?,
                            output: Any?,
                        ): Any {
                            return StoreTransaction.QueryTransaction(
                                input,
                                Success(output)
                            )
                        }

                        override fun onQueryFail(
                            input: Any?,
                            output: FigmaApiController.ApiResult<*>,
                            priorTransaction: Any?,
                        ): Any {
                            // This cast only checks that the prior transaction is a query
                            // transaction. Its contents are not read, and the new transaction
                            // carries only the input and Failure.
                            priorTransaction as StoreTransaction.QueryTransaction<*, *>
                            return StoreTransaction.QueryTransaction(input, Failure)
                        }
                    },
                    store
                )
            }
        }

    MutationBuilder<
        MarkUserNotificationInput,
        String,
        ActivityFeedNotifications,
        >()
        .apply {
            mutate = { input -> FigmaApiController.markUserNotificationRead(input.notificationId) }
            // The server's String result is ignored, so the new model depends only on the old
            // model and the notification id.
            getModelFromOutput = { oldModel, input, _ ->
                // Optimistically marks the notification read by swapping its entry for an updated copy.
                var updatedList: List<UserNotificationData> = oldModel.list.toMutableList()
                val data1 = updatedList.find { it.id == input.notificationId }
                val data2 = data1?.copy(isRead = false)
                val index = updatedList.indexOfFirst { it.id == input.notificationId }
                if (data2 != null && index != -1) {
                    // Changes go into a fresh list, so the list held by oldModel is never
                    // modified. When no entry has the id, the entries come back unchanged inside a
                    // new model.
                    val replaced = updatedList.toMutableList()
                    replaced[index] = data2
                    updatedList = ArrayList(replaced)
                }
                ActivityFeedNotifications(updatedList)
            }
        }.build().also { mutationFields ->
            val storeSpec = spec.storeSpec
            // Derives the model from the mutation state carried by a store transaction.
            val storeFunction: (StoreTransaction, Any?) -> Any? = { transaction, model ->
                transaction as StoreTransaction.MutationTransaction<*, *>
                (mutationFields.getModelFromState as (Any?, Any?, Any?) -> Any?)(
                    model,
                    transaction.input,
                    transaction.mutationState
                )
            }
            if (storeSpec.functionMap.containsKey(MarkUserNotificationInput::class.java)) {
                throw RuntimeException("key already exists")
            }
            storeSpec.functionMap[MarkUserNotificationInput::class.java] = storeFunction
            // Mutations are checked in both maps, so a duplicate input type fails before a second
            // controller factory is registered.
            if (spec.lazyMutationMap.containsKey(MarkUserNotificationInput::class.java)) {
                throw RuntimeException("mutation controller for MarkUserNotificationInput is already defined.")
            }
            spec.lazyMutationMap[MarkUserNotificationInput::class.java] = { store: DataStoreController ->
                MutationSpec<
                    MarkUserNotificationInput,
                    String,
                    ActivityFeedNotifications,
                    >()
                MutationControllerImpl(
                    object : MutationDefinition {
                        override suspend fun runMutation(
                            input: Any?,
                        ): Any {
                            // A wrong input type fails at this cast, before
                            // markUserNotificationRead is called.
                            input as MarkUserNotificationInput
                            return mutationFields.mutate(input)
                        }

                        override fun onBeforeMutation(
                            input: Any?,
                        ): Any {
                            return StoreTransaction.MutationTransaction(input, Before)
                        }

                        override fun onMutationSuccess(
                            input: Any?,
                            output: Any?,
                        ): Any {
                            return StoreTransaction.MutationTransaction(
                                input,
                                Success(output)
                            )
                        }

                        override fun onMutationFail(
                            input: Any?,
                            output: FigmaApiController.ApiResult<*>,
                            priorTransaction: Any?,
                        ): Any {
                            // This cast only checks the type of the prior transaction, and the
                            // returned transaction carries only the input and Failure.
                            priorTransaction as StoreTransaction.MutationTransaction<*, *>
                            return StoreTransaction.MutationTransaction(input, Failure)
                        }
                    },
                    store
                )
            }
        }

    MutationBuilder<
        MarkAllUserNotificationInput,
        Unit,
        ActivityFeedNotifications,
        >()
        .apply {
            mutate = { input -> FigmaApiController.markAllUserNotificationsRead(input.orgId) }
            // Every entry is remapped, so an empty feed yields an empty model. The Unit result
            // from the server is not used.
            getModelFromOutput = { oldModel, _, _ ->
                val mappedList = oldModel.list.mapTo(mutableListOf()) { it.copy(isRead = false) }
                ActivityFeedNotifications(mappedList)
            }
        }.build().also { mutationFields ->
            val storeSpec = spec.storeSpec
            // Derives the model from the mutation state carried by a store transaction.
            val storeFunction: (StoreTransaction, Any?) -> Any? = { transaction, model ->
                transaction as StoreTransaction.MutationTransaction<*, *>
                (mutationFields.getModelFromState as (Any?, Any?, Any?) -> Any?)(
                    model,
                    transaction.input,
                    transaction.mutationState
                )
            }
            if (storeSpec.functionMap.containsKey(MarkAllUserNotificationInput::class.java)) {
                throw RuntimeException("key already exists")
            }
            storeSpec.functionMap[MarkAllUserNotificationInput::class.java] = storeFunction
            if (spec.lazyMutationMap.containsKey(MarkAllUserNotificationInput::class.java)) {
                throw RuntimeException("mutation controller for MarkAllUserNotificationInput is already defined.")
            }
            spec.lazyMutationMap[MarkAllUserNotificationInput::class.java] = { store: DataStoreController ->
                MutationSpec<
                    MarkAllUserNotificationInput,
                    Unit,
                    ActivityFeedNotifications,
                    >()
                MutationControllerImpl(
                    object : MutationDefinition {
                        override suspend fun runMutation(
                            input: Any?,
                        ): Any {
                            input as MarkAllUserNotificationInput
                            return mutationFields.mutate(input)
                        }

                        override fun onBeforeMutation(
                            input: Any?,
                        ): Any {
                            return StoreTransaction.MutationTransaction(input, Before)
                        }

                        override fun onMutationSuccess(
                            input: Any?,
                            output: Any?,
                        ): Any {
                            return StoreTransaction.MutationTransaction(
                                input,
                                Success(output)
                            )
                        }

                        override fun onMutationFail(
                            input: Any?,
                            output: FigmaApiController.ApiResult<*>,
                            priorTransaction: Any?,
                        ): Any {
                            priorTransaction as StoreTransaction.MutationTransaction<*, *>
                            return StoreTransaction.MutationTransaction(input, Failure)
                        }
                    },
                    store
                )
            }
        }

    // Creates every registered controller against one shared data store.
    return spec.build {
        // The store must be built before any factory is invoked, since each controller takes it as
        // a constructor argument.
        val store = storeSpec.build()
        // Every lazy factory runs exactly once here, against the same store, so all queries,
        // mutations and subscriptions read and write one shared state.
        val queries = lazyQueryMap.entries.associate { it.key to it.value(store) }
        val mutations = lazyMutationMap.entries.associate { it.key to it.value(store) }
        val subscriptions = lazySubscriptionMap.entries.associate { it.key to it.value(store) }
        Repo(store, queries, subscriptions, mutations)
    }
}
