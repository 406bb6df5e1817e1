/*
 * Builds a query controller from plain lambdas. connect runs the caller's block with this spec as
 * receiver, so withSpec can be called inside it. The QueryDefinition that block returns, plus the
 * given data stores, goes to QueryControllerImpl. withSpec wraps the before, query, fail and
 * success lambdas in an anonymous QueryDefinition whose overrides forward to them.
 */
package com.norbenix.figma.repospec.spec

import com.norbenix.figma.network.api.FigmaApiController
import com.norbenix.figma.repospec.api.DataStoreController
import com.norbenix.figma.repospec.api.QueryDefinition
import com.norbenix.figma.repospec.query.QueryController
import com.norbenix.figma.repospec.query.QueryControllerImpl

/**
 * Holds no state; INPUT only fixes the input type shared by connect and withSpec.
 */
class QuerySpec<INPUT> {

    /**
     * The bounds make the before, fail and success transaction types subtypes of
     * QUERY_PARENT_TRANSACTION, the type every passed data store accepts.
     */
    fun <OUTPUT, BEFORE_QUERY_TRANSACTION : QUERY_PARENT_TRANSACTION, QUERY_FAIL_TRANSACTION : QUERY_PARENT_TRANSACTION, QUERY_SUCCESS_TRANSACTION : QUERY_PARENT_TRANSACTION, QUERY_PARENT_TRANSACTION> connect(
        vararg dataStores: DataStoreController<QUERY_PARENT_TRANSACTION, *>,
        buildDefinition: QuerySpec<INPUT>.() -> QueryDefinition<INPUT, OUTPUT, BEFORE_QUERY_TRANSACTION, QUERY_FAIL_TRANSACTION, QUERY_SUCCESS_TRANSACTION>,
    ): QueryController<INPUT> = QueryControllerImpl(this.buildDefinition(), *dataStores)

    // By default neither the before nor the fail step produces a transaction.
    inline fun <OUTPUT, BEFORE_QUERY_TRANSACTION, QUERY_FAIL_TRANSACTION, QUERY_SUCCESS_TRANSACTION> withSpec(
        crossinline before: (INPUT) -> BEFORE_QUERY_TRANSACTION = { null as BEFORE_QUERY_TRANSACTION },
        crossinline query: suspend (INPUT) -> FigmaApiController.ApiResult<OUTPUT>,
        crossinline fail: (INPUT, FigmaApiController.ApiResult<OUTPUT>, BEFORE_QUERY_TRANSACTION) -> QUERY_FAIL_TRANSACTION = { _, _, _ -> null as QUERY_FAIL_TRANSACTION },
        crossinline success: (INPUT, OUTPUT) -> QUERY_SUCCESS_TRANSACTION,
    ): QueryDefinition<INPUT, OUTPUT, BEFORE_QUERY_TRANSACTION, QUERY_FAIL_TRANSACTION, QUERY_SUCCESS_TRANSACTION> = object : QueryDefinition<INPUT, OUTPUT, BEFORE_QUERY_TRANSACTION, QUERY_FAIL_TRANSACTION, QUERY_SUCCESS_TRANSACTION> {
        // With the default before lambda this returns null under an unchecked cast to
        // BEFORE_QUERY_TRANSACTION.
        override fun onBeforeQuery(input: INPUT): BEFORE_QUERY_TRANSACTION = before(input)

        // The only suspending step; query is crossinline, so its body is inlined into this object
        // rather than invoked from a non-local context.
        override suspend fun runQuery(input: INPUT): FigmaApiController.ApiResult<OUTPUT> = query.invoke(input)

        // The fail step also receives the transaction produced by onBeforeQuery, so the failure
        // transaction can depend on it.
        override fun onQueryFail(input: INPUT, output: FigmaApiController.ApiResult<OUTPUT>, priorTransaction: BEFORE_QUERY_TRANSACTION): QUERY_FAIL_TRANSACTION = fail(input, output, priorTransaction)

        override fun onQuerySuccess(input: INPUT, output: OUTPUT): QUERY_SUCCESS_TRANSACTION = success(input, output)
    }
}
