/*
 * Pairs an input with its query, mutation or subscription state, so code can match on the
 * transaction kind.
 */
package com.norbenix.figma.repospec.datastore

import com.norbenix.figma.repospec.datastore.SupportedStates.LGSubscriptionState
import com.norbenix.figma.repospec.datastore.SupportedStates.SinatraCallState

sealed class StoreTransaction<INPUT, OUTPUT>(
    val input: INPUT
) {
    class QueryTransaction<QUERY_INPUT, QUERY_OUTPUT>(
        input: QUERY_INPUT,
        val queryState: SinatraCallState<QUERY_OUTPUT>
    ): StoreTransaction<QUERY_INPUT, QUERY_OUTPUT>(input)

    class MutationTransaction<MUTATION_INPUT, MUTATION_OUTPUT>(
        input: MUTATION_INPUT,
        val mutationState: SinatraCallState<MUTATION_OUTPUT>
    ): StoreTransaction<MUTATION_INPUT, MUTATION_OUTPUT>(input)

    /**
     * Takes an LGSubscriptionState, so it can hold an UpdateState but not Before or Success.
     */
    class SubscriptionTransaction<UPDATE_INPUT, UPDATE_OUTPUT>(
        input: UPDATE_INPUT,
        val subscriptionState: LGSubscriptionState<UPDATE_OUTPUT>
    ): StoreTransaction<UPDATE_INPUT, UPDATE_OUTPUT>(input)
}
