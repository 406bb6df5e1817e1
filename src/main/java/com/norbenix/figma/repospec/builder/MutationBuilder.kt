package com.norbenix.figma.repospec.builder

import com.norbenix.figma.network.api.FigmaApiController
import com.norbenix.figma.repospec.datastore.Success
import com.norbenix.figma.repospec.datastore.SupportedStates

/**
 * [INPUT] Model of the input to the mutation
 * [OUTPUT] Model of the output from the mutation
 * [MODEL] Model of the object being mutated
 */
class MutationBuilder<INPUT : Any, OUTPUT, MODEL : Any>(
    var mutate: suspend (input : INPUT) -> FigmaApiController.ApiResult<OUTPUT> = { FigmaApiController.ApiResult(true, 0, null, null) },
    var getModelFromOutput: ((oldModel : MODEL, input : INPUT, output : OUTPUT) -> MODEL)? = null ,
    var getModelFromState: ((oldModel : MODEL, input : INPUT, sinatraCallState : SupportedStates.SinatraCallState<OUTPUT>) -> MODEL)? = null ,
) {

    /**
     * Builds the fields; unset model mappers fall back to keeping the old model,
     * or mapping the payload of a [Success] state through [getModelFromOutput]
     */
    fun build() : MutationFields<INPUT, OUTPUT, MODEL> {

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

        // Always returns non-null fields holding mutate and the resolved state mapper.
        return MutationFields(
            mutate,
            getModelFromStateHelper
        )
    }


}
