package com.norbenix.figma.repospec.builder

import com.norbenix.figma.network.api.FigmaApiController
import com.norbenix.figma.repospec.datastore.Success
import com.norbenix.figma.repospec.datastore.SupportedStates

/**
 * [INPUT] Model of the input to the Query
 * [OUTPUT] Model of the output from the Query
 * [MODEL] Model of the object being queried
 */
class QueryBuilder<INPUT : Any, OUTPUT, MODEL : Any>(
    var query: suspend (input : INPUT) -> FigmaApiController.ApiResult<OUTPUT> = { FigmaApiController.ApiResult(true, 0, null, null) },
    var getModelFromOutput: ((oldModel : MODEL, input : INPUT, output : OUTPUT) -> MODEL)? = null ,
    var getModelFromState: ((oldModel : MODEL, input : INPUT, sinatraCallState : SupportedStates.SinatraCallState<OUTPUT>) -> MODEL)? = null ,
) {

    /**
     * Builds the fields; unset model mappers fall back to keeping the old model,
     * or mapping the payload of a [Success] state through [getModelFromOutput]
     */
    fun build() : QueryFields<INPUT, OUTPUT, MODEL> {

        // Without getModelFromOutput, any output leaves the model unchanged.
        val getModelFromOutputHelper =
            getModelFromOutput ?: {
                    oldModel, _, _ -> oldModel
            }

        // A supplied getModelFromState takes precedence, and getModelFromOutput is then never used
        // by the built fields.
        val getModelFromStateHelper =
            getModelFromState ?: {
                    oldModel, input, state ->
                if (state is Success) {
                    // Only a Success state carries a payload to map; every other state keeps
                    // oldModel.
                    getModelFromOutputHelper(oldModel, input, state.payload)
                } else {
                    oldModel
                }
            }

        // Always returns non-null fields holding query and the resolved state mapper.
        return QueryFields(
            query,
            getModelFromStateHelper
        )
    }


}
