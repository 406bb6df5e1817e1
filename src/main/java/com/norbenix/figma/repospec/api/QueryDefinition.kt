/*
 * Describes a query in the same steps: a transaction made before the call, a suspending API call
 * that yields an ApiResult, and then either a success or a failure transaction.
 */
package com.norbenix.figma.repospec.api

import com.norbenix.figma.network.api.FigmaApiController

/**
 * [OUTPUT] Model of the output from the query
 */
interface QueryDefinition<
        INPUT,
        OUTPUT,
        BEFORE_QUERY_TRANSACTION,
        QUERY_FAIL_TRANSACTION,
        QUERY_SUCCESS_TRANSACTION
> {

    fun onBeforeQuery(
        input: INPUT
    ): BEFORE_QUERY_TRANSACTION

    suspend fun runQuery(
        input: INPUT
    ): FigmaApiController.ApiResult<OUTPUT>

    fun onQuerySuccess(
        input: INPUT,
        output: OUTPUT
    ): QUERY_SUCCESS_TRANSACTION

    // Gets the whole ApiResult and the transaction from onBeforeQuery, so the failure transaction
    // can be built against that earlier change.
    fun onQueryFail(
        input: INPUT,
        output: FigmaApiController.ApiResult<OUTPUT>,
        priorTransaction: BEFORE_QUERY_TRANSACTION
    ): QUERY_FAIL_TRANSACTION

}
