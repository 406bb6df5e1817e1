package com.norbenix.figma.repospec.repo

import com.norbenix.figma.repospec.spec.RepoSpec

inline fun <QUERY_INPUT : Any, MUTATION_INPUT : Any, SUBSCRIPTION_INPUT : Any, reified MODEL : Any> repo(
    repoSpec: (RepoSpec<QUERY_INPUT, MUTATION_INPUT, SUBSCRIPTION_INPUT, MODEL>) -> Unit
): Repo<QUERY_INPUT, MUTATION_INPUT, SUBSCRIPTION_INPUT, MODEL> {

    // MODEL must be reified so its class can be handed to the spec here.
    val spec = RepoSpec<QUERY_INPUT, MUTATION_INPUT, SUBSCRIPTION_INPUT, MODEL>(MODEL::class.java)
    repoSpec(spec)

    return spec.build {

        // Built once; every query, mutation and subscription creator below receives this same
        // controller, so they all share one store.
        val controller = storeSpec.build()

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
            datastore = controller,
            queryControllerMap = readMap,
            subscriptionMap = subMap,
            mutationControllerMap = writeMap
        )
    }
}
