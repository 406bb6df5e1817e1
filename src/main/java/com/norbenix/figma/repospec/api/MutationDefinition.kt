/*
 * Describes a mutation as three steps: a transaction made before the call, a suspending API call
 * that yields an ApiResult, and then either a success or a failure transaction.
 */
package com.norbenix.figma.repospec.api

import com.norbenix.figma.network.api.FigmaApiController

/**
 * [OUTPUT] Model of the output from the mutation
 */
interface MutationDefinition<
        INPUT,
        OUTPUT,
        BEFORE_MUTATION_TRANSACTION,
        MUTATION_FAIL_TRANSACTION,
        MUTATION_SUCCESS_TRANSACTION
> {

    fun onBeforeMutation(
        input : INPUT
    ) : BEFORE_MUTATION_TRANSACTION

    suspend fun runMutation(
        input : INPUT
    ) : FigmaApiController.ApiResult<OUTPUT>

    // Receives the unwrapped OUTPUT, while onMutationFail gets the whole ApiResult.
    fun onMutationSuccess(
        input : INPUT,
        output : OUTPUT
    ) : MUTATION_SUCCESS_TRANSACTION

    // Also gets the transaction made by onMutationBefore, so the failure transaction can refer to
    // that earlier change.
    fun onMutationFail(
        input : INPUT,
        output : FigmaApiController.ApiResult<OUTPUT>,
        priorTransaction : BEFORE_MUTATION_TRANSACTION
    ) : MUTATION_FAIL_TRANSACTION

}
