/*
 * Builds a mutation controller from lambdas. connect runs a definition-building block with this
 * spec as receiver and passes the result, plus the given data stores, to MutationControllerImpl.
 * withSpec adapts a before hook, a suspending mutate call, and fail and success hooks into a
 * MutationDefinition. Every hook except mutate defaults to returning null. The bounds on connect
 * require each hook's transaction type to be a MUTATION_PARENT_TRANSACTION, which is the type the
 * data stores accept.
 */
package com.norbenix.figma.repospec.spec

import com.norbenix.figma.network.api.FigmaApiController.ApiResult
import com.norbenix.figma.repospec.api.DataStoreController
import com.norbenix.figma.repospec.api.MutationController
import com.norbenix.figma.repospec.api.MutationDefinition
import com.norbenix.figma.repospec.mutation.MutationControllerImpl

class MutationSpec<INPUT> {

    fun <
            OUTPUT,

            BEFORE_MUTATION_TRANSACTION: MUTATION_PARENT_TRANSACTION,
            MUTATION_FAIL_TRANSACTION: MUTATION_PARENT_TRANSACTION,
            MUTATION_SUCCESS_TRANSACTION: MUTATION_PARENT_TRANSACTION,

            MUTATION_PARENT_TRANSACTION
            > connect(
        vararg dataStores: DataStoreController<MUTATION_PARENT_TRANSACTION, *>,
        buildDefinition: MutationSpec<INPUT>.() -> MutationDefinition<INPUT, OUTPUT, BEFORE_MUTATION_TRANSACTION, MUTATION_FAIL_TRANSACTION, MUTATION_SUCCESS_TRANSACTION>,
    ): MutationController<INPUT> {

        // The block runs with this spec as receiver, which is what lets it call withSpec directly.
        val definition = buildDefinition()

        return MutationControllerImpl(
            definition,
            *dataStores
        )

    }

    fun <
            OUTPUT,

            BEFORE_MUTATION_TRANSACTION,
            MUTATION_FAIL_TRANSACTION,
            MUTATION_SUCCESS_TRANSACTION,

            > withSpec(
        before: (INPUT) -> BEFORE_MUTATION_TRANSACTION? = { null },
        mutate: suspend (input: INPUT) -> ApiResult<OUTPUT>,
        fail: (INPUT, ApiResult<OUTPUT>, BEFORE_MUTATION_TRANSACTION?) -> MUTATION_FAIL_TRANSACTION? = { _, _, _ -> null },
        success: (INPUT, OUTPUT) -> MUTATION_SUCCESS_TRANSACTION? = { _, _ -> null }
    ): MutationDefinition<INPUT, OUTPUT, BEFORE_MUTATION_TRANSACTION, MUTATION_FAIL_TRANSACTION, MUTATION_SUCCESS_TRANSACTION> {

        return object : MutationDefinition<INPUT, OUTPUT, BEFORE_MUTATION_TRANSACTION, MUTATION_FAIL_TRANSACTION, MUTATION_SUCCESS_TRANSACTION> {
            @Suppress("UNCHECKED_CAST")
            override fun onBeforeMutation(input: INPUT): BEFORE_MUTATION_TRANSACTION {
                // Generic casts are erased, so a null from the default before hook passes through
                // unchanged despite the non-null return type.
                return before(input) as BEFORE_MUTATION_TRANSACTION
            }

            override suspend fun runMutation(input: INPUT): ApiResult<OUTPUT> {
                return mutate(input)
            }

            override fun onMutationFail(
                input: INPUT,
                output: ApiResult<OUTPUT>,
                priorTransaction: BEFORE_MUTATION_TRANSACTION
            ): MUTATION_FAIL_TRANSACTION {
                // The fail hook receives the input, the failed ApiResult and the before
                // transaction, which may be null.
                @Suppress("UNCHECKED_CAST")
                return fail(input, output, priorTransaction) as MUTATION_FAIL_TRANSACTION
            }

            override fun onMutationSuccess(
                input: INPUT,
                output: OUTPUT,
            ): MUTATION_SUCCESS_TRANSACTION {

                // As with the other hooks, a null result is returned as null. This hook receives
                // the unwrapped OUTPUT rather than an ApiResult.
                @Suppress("UNCHECKED_CAST")
                return success(input, output) as MUTATION_SUCCESS_TRANSACTION
            }

        }
    }

}
